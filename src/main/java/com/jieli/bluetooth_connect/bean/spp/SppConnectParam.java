/*
 * Connection parameters for SPP: a mutable UUID list that starts with BluetoothConstant.UUID_SPP,
 * and the type 1 reported to the ConnectParam base.
 */
package com.jieli.bluetooth_connect.bean.spp;

import com.jieli.bluetooth_connect.bean.base.ConnectParam;
import com.jieli.bluetooth_connect.constant.BluetoothConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SPP连接参数
 */
public class SppConnectParam extends ConnectParam {
    private final List<UUID> sppUUIDs = new ArrayList<>();

    public SppConnectParam() {
        sppUUIDs.add(BluetoothConstant.UUID_SPP);
    }

    public List<UUID> getSppUUIDs() {
        // Returns the live list, not a copy, so callers can add, reorder or clear UUIDs in place.
        return sppUUIDs;
    }

    public UUID getFirstUUID() {
        // If a caller emptied the list, the default UUID is added back, so the method returns that
        // default instead of failing on get(0).
        if (sppUUIDs.isEmpty()) {
            sppUUIDs.add(BluetoothConstant.UUID_SPP);
        }
        return sppUUIDs.get(0);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString() {
        return "SppConnectParam{" +
                "sppUUID=" + sppUUIDs +
                '}';
    }
}
