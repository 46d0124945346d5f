package com.selviro.suoaiheadset.other.bes.sdk.scan;

/**
 * Both arguments are plain Object, so each implementation must cast them itself.
 */
public interface ScanFilter {
	/**
	 * Function:filter the broadcast data
	 */
	boolean filter(Object scanRecord, Object scanResult);
}
