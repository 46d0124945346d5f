// Stand-in for FastBle's MTU callback (com.clj.fastble), which no registry serves: only what this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Outcome of an MTU request, delivered on the main thread. */
public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
