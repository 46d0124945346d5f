// Stand-in for the JieLi file browsing library (com.jieli.jl_filebrowse), which no registry serves: only what this app calls.
package com.jieli.jl_filebrowse.util;

import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceChoseUtil {

    /** The storage operations go to: the first one online, or null with none. */
    public static SDCardBean getTargetDev() {
        List<SDCardBean> online = FileBrowseManager.getInstance().getOnlineDev();
        return online.isEmpty() ? null : online.get(0);
    }

    /** The online SD cards and USB drives. */
    public static List<SDCardBean> getSdOfUsbDev() {
        List<SDCardBean> list = new ArrayList<>();
        for (SDCardBean bean : FileBrowseManager.getInstance().getOnlineDev()) {
            if (bean.getType() == SDCardBean.TYPE_SD || bean.getType() == SDCardBean.TYPE_USB) {
                list.add(bean);
            }
        }
        return list;
    }
}
