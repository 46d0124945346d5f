/*
 * Combines several scan strategies chosen by bit flags and asks them in turn, returning the first
 * non-null message. A value of -1 selects only JLScanStrategy and 0 only NoneScanStrategy. Any
 * other value adds OTA (4), hash (2), flag (1) and classic (8) strategies in that fixed order, so
 * an advertisement matching both OTA and hash rules is reported as OTA. The shared Param supplies
 * the flags and settings handed to the sub-strategies.
 */
package com.jieli.bluetooth_connect.impl.scan;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 混合扫描策略实现类
 */
public class MixScanStrategy extends ScanStrategy{

    private final List<ScanStrategy> mStrategies;
    private final Param param;

    public MixScanStrategy(int scanStrategy) {
        this(scanStrategy, new Param());
    }

    public MixScanStrategy(int scanStrategy, Param param) {
        super(scanStrategy);
        this.mStrategies = new ArrayList<>();
        this.param = param;
        if (scanStrategy == -1) {
            mStrategies.add(new JLScanStrategy(param));
        } else if (scanStrategy == 0) {
            mStrategies.add(new NoneScanStrategy());
        } else {
            // Values with none of the four bits set, such as 16, leave the list empty, and every
            // parse then returns null.
            if (hasScanStrategy(scanStrategy, 4)) {
                mStrategies.add(new OtaScanStrategy(param.getOtaFlag()));
            }
            if (hasScanStrategy(scanStrategy, 2)) {
                mStrategies.add(new HashScanStrategy());
            }
            if (hasScanStrategy(scanStrategy, 1)) {
                mStrategies.add(new FlagScanStrategy(param.getFlag()));
            }
            if (hasScanStrategy(scanStrategy, 8)) {
                mStrategies.add(new ClassicScanStrategy(param));
            }
        }
    }

    public Param getParam() {
        return param;
    }

    @Override
    public BleScanMessage parseData(BluetoothDevice device, byte[] adData, int rssi, boolean isBleSource) {
        for (ScanStrategy strategy : mStrategies) {
            BleScanMessage bleScanMessage = strategy.parseData(device, adData, rssi, isBleSource);
            if (bleScanMessage != null) return bleScanMessage;
        }
        return null;
    }

    private boolean hasScanStrategy(int scanStrategy, int supportScanStrategy) {
        // True only when every bit of the mask is set; for 6, masks 4 and 2 match while 1 and 8 do
        // not.
        return (scanStrategy & supportScanStrategy) == supportScanStrategy;
    }
}
