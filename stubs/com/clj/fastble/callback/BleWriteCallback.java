// Stand-in for FastBle's write callback (com.clj.fastble), which no registry serves: only what this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** One call per packet written (current counts from 1 to total), or one failure; on the main thread. */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
