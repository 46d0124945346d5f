/*
 * A load-more module with no behavior of its own that only accepts adapters of AudioInfo rows,
 * passing the adapter straight to the base module.
 */
package com.selviro.suoaiheadset.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selviro.suoaiheadset.other.bean.AudioInfo;

public class MyLoadMoreModule extends BaseLoadMoreModule {
    public MyLoadMoreModule(BaseQuickAdapter<AudioInfo, BaseViewHolder> baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
