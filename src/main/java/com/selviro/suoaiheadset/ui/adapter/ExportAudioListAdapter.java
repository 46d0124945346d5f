/*
 * Lists recorded audio files in pages, with delete, export and progress controls on each row.
 * Files already present locally show a completed progress view instead of the export button.
 * Paging state is kept here: the caller sets the total count, reads getPageSize to learn how many
 * files to request, then reports the outcome through setLoadMoreResult, which advances the page
 * and tells the load-more module whether to finish, complete or fail. resetData restores the
 * starting state before a refresh.
 */
package com.selviro.suoaiheadset.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.other.bean.AudioInfo;
import com.selviro.suoaiheadset.widget.ExportAudioProgressView;

import java.util.List;

/**
 * desc   : 录音文件适配器
 */

public class ExportAudioListAdapter extends BaseQuickAdapter<AudioInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * The default number of files requested per page.
     */
    public static final int MAX_COUNT = 6;

    /**
     * Total number of files available. The caller must set it before paging, because 0 makes the
     * first clamp yield a page size of 0.
     */
    private int totalFileCount = 0;

    /**
     * Offset of the next file to load, which is also the number of files already loaded.
     */
    private int currentPage = 0;

    private int pageSize = MAX_COUNT;

    public ExportAudioListAdapter() {
        super(R.layout.item_export_audio);
        addChildClickViewIds(R.id.iv_delete);
        addChildClickViewIds(R.id.iv_export);
        addChildClickViewIds(R.id.ea_progress);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioInfo data) {

        //设置名称  Set Name
        holder.setText(R.id.tv_name, data.getFileName());
        //设置时间 Set up the time
        holder.setText(R.id.tv_date, data.getDate());
        holder.setText(R.id.tv_time, data.getFormatTime());

        boolean exists = data.isExists();
        ExportAudioProgressView progress = holder.getView(R.id.ea_progress);
        if (exists) {
            //如果本地存在 If it exists locally
            holder.getView(R.id.iv_export).setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            progress.successful();
        } else {
            holder.getView(R.id.iv_export).setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }


    public int getTotalFileCount() {
        return totalFileCount;
    }

    public void setTotalFileCount(int totalFileCount) {
        this.totalFileCount = totalFileCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {

        // Shrinks the page so it never runs past the total. With a total of 10 and an offset of 6,
        // the size 6 becomes 4. The shrunk value is stored, so later pages stay at 4 until
        // resetData.
        if (currentPage + pageSize > totalFileCount) {
            pageSize = totalFileCount - currentPage;
        }

        return pageSize;
    }

    /**
     * 设置加载结果
     */
    public void setLoadMoreResult(boolean success){
        if (success){
            // Advances by the last stored page size, so getPageSize must have been called for this
            // request. Continuing the example, 6 + 4 = 10 reaches the total and ends loading.
            currentPage +=pageSize;
            if (currentPage>=totalFileCount){
                //加载完毕
                getLoadMoreModule().loadMoreEnd();
            }else {
                //完成本次加载
                getLoadMoreModule().loadMoreComplete();
            }
        }else {
            // A failed load with nothing left still ends loading rather than offering a retry.
            if (currentPage>=totalFileCount){
                //加载完毕
                getLoadMoreModule().loadMoreEnd();
            }else {
                getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * 刷新列表时 清除下数据
     */
    public void resetData() {
        // Offset and page size must be restored together, otherwise a page size shrunk on a
        // previous pass would carry into the new one.
        currentPage=0;
        pageSize = MAX_COUNT;
        getData().clear();

    }

    /**
     * 根据文件名称去查询 位置
     */

    public int findPosByName(String fileName) {
        List<AudioInfo> audioInfoList = getData();
        if (audioInfoList == null || audioInfoList.isEmpty()) {
            return -1;
        }

        int listSize = audioInfoList.size();
        for (int i = 0; i < listSize; i++) {
            AudioInfo audioInfo = audioInfoList.get(i);
            if (audioInfo.compareFileName(fileName)) {
                return i;
            }
        }
        return -1;
    }

}
