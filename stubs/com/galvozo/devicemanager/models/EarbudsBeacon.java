// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.models;

/** A beacon of earbuds, which also names their classic Bluetooth address. */
public class EarbudsBeacon extends DeviceBeacon {

    private final String btAddress;

    protected EarbudsBeacon(int agentId, int brandId, int productId, String license, String name, String btAddress) {
        super(agentId, brandId, productId, license, name);
        this.btAddress = btAddress;
    }

    public String getBtAddress() {
        return btAddress;
    }
}
