// Stand-in for the Baidu Location SDK (com.baidu.location), a location service that cannot be had here: only what this app calls.
package com.baidu.location;

/** Receives the fixes of a LocationClient on the main thread. */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
