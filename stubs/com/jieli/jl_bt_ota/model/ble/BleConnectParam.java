// Stand-in for the JieLi OTA library (com.jieli.jl_bt_ota), which no registry serves: only what this app calls.
package com.jieli.jl_bt_ota.model.ble;

/** BLE connection parameters; the defaults are all the app uses and all this stand-in knows. */
public class BleConnectParam {
}
