// Stand-in for the JieLi file browsing library (com.jieli.jl_filebrowse), which no registry serves: only what this app calls.
package com.jieli.jl_filebrowse.interfaces;

import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.List;

public class SimpleFileObserver {

    /** The storages now online. */
    public void onSdCardStatusChange(List<SDCardBean> onlineCards) {
    }
}
