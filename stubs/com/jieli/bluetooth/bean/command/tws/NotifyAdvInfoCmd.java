// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.command.tws;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;

/** Op 0xC2, pushed by the device when its battery levels change. */
public class NotifyAdvInfoCmd extends CommandBase {

    public static final int OP_CODE = 0xC2;

    private final NotifyAdvInfoParam mParam;

    public NotifyAdvInfoCmd(NotifyAdvInfoParam param) {
        super(OP_CODE);
        mParam = param;
    }

    public NotifyAdvInfoParam getParam() {
        return mParam;
    }
}
