/*
 * Holds a version string and an integer breakpoint, set once in the constructor and only read
 * afterward.
 */
package com.selviro.suoaiheadset.other.bes.sdk.ota;

public class OTADfuInfo {

	private String mVer;
	private int mBp;

	public OTADfuInfo(String ver, int bp) {
		mVer = ver;
		mBp = bp;
	}

	public String getVersion() {
		return mVer;
	}

	public int getBreakpoint() {
		return mBp;
	}

	@Override
	public String toString() {
		return "OTADfuInfo{\n" + "mVer='" + mVer + '\'' + "\nmBp=" + mBp + '}';
	}

}
