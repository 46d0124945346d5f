// Stand-in for the JieLi bluetooth_connect library (com.jieli.bluetooth_connect), which no registry serves: only what its callers use.
package com.jieli.bluetooth_connect.bean.base;

public abstract class ConnectParam {

    /**
     * @return connection type, 1 = SPP
     */
    public abstract int getType();
}
