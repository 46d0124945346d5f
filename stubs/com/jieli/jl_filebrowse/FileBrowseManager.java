// Stand-in for the JieLi file browsing library (com.jieli.jl_filebrowse), which no registry serves: only what this app calls.
package com.jieli.jl_filebrowse;

import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.SimpleFileObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the storages the connected device reports online. The RCSP link (jl_rcsp RcspOpImpl)
 * reads them when it gets its device and clears them when it loses it.
 */
public class FileBrowseManager {

    private static final FileBrowseManager sInstance = new FileBrowseManager();

    private final List<SimpleFileObserver> mObservers = new CopyOnWriteArrayList<>();
    private final List<SDCardBean> mOnline = new CopyOnWriteArrayList<>();

    public static FileBrowseManager getInstance() {
        return sInstance;
    }

    public void addFileObserver(SimpleFileObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public List<SDCardBean> getOnlineDev() {
        return new ArrayList<>(mOnline);
    }

    /** Replaces the online list and tells the observers. */
    public void updateOnlineDev(List<SDCardBean> online) {
        mOnline.clear();
        if (online != null) {
            mOnline.addAll(online);
        }
        for (SimpleFileObserver observer : mObservers) {
            observer.onSdCardStatusChange(getOnlineDev());
        }
    }
}
