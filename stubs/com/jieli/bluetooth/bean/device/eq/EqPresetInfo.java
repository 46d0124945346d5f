// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.device.eq;

import java.util.List;

/** The device's preset EQs, in preset order. */
public class EqPresetInfo {

    private final List<EqInfo> mEqInfos;

    public EqPresetInfo(List<EqInfo> eqInfos) {
        mEqInfos = eqInfos;
    }

    public List<EqInfo> getEqInfos() {
        return mEqInfos;
    }

    @Override
    public String toString() {
        return "EqPresetInfo{eqInfos=" + mEqInfos + "}";
    }
}
