// Stand-in for FastBle's notification callback (com.clj.fastble), which no registry serves: only what this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Outcome of subscribing to a characteristic, then every value it notifies; all on the main thread. */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
