// Stand-in for the JieLi RCSP SDK (com.jieli.bluetooth), which no registry serves: only what this app calls.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.CustomParam;

/** Op 0xFF: a payload only the app and the device understand. */
public class CustomCmd extends CommandBase {

    public static final int OP_CODE = 0xFF;

    private final CustomParam mParam;

    public CustomCmd(CustomParam param) {
        super(OP_CODE);
        mParam = param;
    }

    public CustomParam getParam() {
        return mParam;
    }
}
