/*
 * Contract for turning an Android BLE ScanRecord into a string-to-string map.
 */
package com.selviro.suoaiheadset.other.bes.sdk.scan;

import android.bluetooth.le.ScanRecord;

import java.util.Map;

public interface BleBroadCastParser {
	/**
	 * Function:Parse Le Mode broadcast data
	 */
	public Map<String, String> parseBleScanRecordData(ScanRecord scanRecord);
}
