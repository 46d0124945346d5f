// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.base;

/** An RCSP command: its op code and, once answered, the device's status (0 = done). */
public class CommandBase {

    private final int mId;
    private int mStatus;

    public CommandBase(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=0x" + Integer.toHexString(mId) + ", status=" + mStatus + "}";
    }
}
