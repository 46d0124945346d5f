package com.selviro.suoaiheadset.ui.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.XXPermissions;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.PermissionCallback;
import com.selviro.suoaiheadset.other.bean.AudioInfo;
import com.selviro.suoaiheadset.other.bean.AudioListInfo;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.event.MessageEvent;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.AudioFileUtil;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.RecordingPenDataUtils;
import com.selviro.suoaiheadset.ui.adapter.ExportAudioListAdapter;
import com.selviro.suoaiheadset.widget.ExportAudioProgressView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The recording pen's files, loaded a page at a time. Chosen files are exported one after another
 * into Music/SuoAi/Recordings/ by AudioFileUtil, which writes the bytes the pen sends; files can be
 * deleted on the pen, and an exported file can be shared.
 */
public final class ExportAudioActivity extends AppActivity {

    /** How long a page or the start of an export may take before it counts as failed. */
    private static final int REPLY_TIMEOUT = 5000;
    private static final int EXPORT_TIMEOUT = 10000;

    private RecyclerView mRecyclerView;
    private ExportAudioListAdapter mAdapter;

    /** Recordings already in the public folder, as AudioFileUtil last read them. */
    private final List<AudioInfo> mLocalFiles = new ArrayList<>();
    /** Files chosen for export that wait for the one in progress. */
    private final LinkedList<AudioInfo> mExportQueue = new LinkedList<>();
    private AudioInfo mExportingAudio;
    private AudioInfo mLastExported;

    /**
     * The file-count request is one of the pen commands left empty, so the total may never come.
     * Until it does, each page asks for a full page and a short answer marks the end.
     */
    private boolean mTotalKnown;
    private boolean mLoading;
    private int mRequestedSize;
    /** A reload asked for while a page was pending; it starts once that page is answered. */
    private boolean mRefreshPending;

    private final Runnable mPageTimeout = () -> {
        mLoading = false;
        if (mRefreshPending) {
            refresh();
            return;
        }
        mAdapter.setLoadMoreResult(false);
    };

    private final Runnable mExportTimeout = () -> {
        if (mExportingAudio != null) {
            // Reported back as event 1025 like any other failed export.
            AudioFileUtil.getInstance().endExport(RecordingPenDataUtils.ExportResult.OTHER);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_audio;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExportAudioListAdapter();
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AudioInfo item = mAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.iv_export) {
                exportAudio(item);
            } else if (id == R.id.iv_delete) {
                deleteAudio(item);
            } else if (id == R.id.ea_progress) {
                if (item.isExists()) {
                    AudioFileUtil.shareFile(this, item.getFileName());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        setOnClickListener(R.id.iv_reset, R.id.iv_share);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_reset) {
            refresh();
        } else if (id == R.id.iv_share) {
            if (mLastExported == null) {
                toast(R.string.export_audio_no_file);
                return;
            }
            AudioFileUtil.shareFile(this, mLastExported.getFileName());
        }
    }

    /**
     * Reloads from the first page, together with the list of files already exported.
     */
    private void refresh() {
        if (mLoading) {
            mRefreshPending = true;
            return;
        }
        mRefreshPending = false;
        removeCallbacks(mPageTimeout);
        mLoading = false;
        mTotalKnown = false;
        mAdapter.resetData();
        mAdapter.setList(new ArrayList<>());

        AudioFileUtil.getInstance().requestReadFileList();
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.getDeviceFileCount());
        loadNextPage();
    }

    private void loadNextPage() {
        if (mLoading) {
            return;
        }
        if (!SDKUtils.getInstance().isConnect()) {
            mAdapter.setLoadMoreResult(false);
            return;
        }
        if (!mTotalKnown) {
            // One more than a full page, so that a full answer leaves room for another page.
            mAdapter.setTotalFileCount(mAdapter.getCurrentPage() + ExportAudioListAdapter.MAX_COUNT + 1);
        }
        int size = mAdapter.getPageSize();
        if (size <= 0) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        // Set before writing: the answer may be handled before writeData returns.
        mLoading = true;
        mRequestedSize = size;
        postDelayed(mPageTimeout, REPLY_TIMEOUT);
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.getDeviceNFileInfo(mAdapter.getCurrentPage(), size));
    }

    private void onPageReceived(AudioListInfo info) {
        if (!mLoading) {
            // Outside a page request an empty list is the pen saying its files changed.
            if (info.getFileList().isEmpty()) {
                refresh();
            }
            return;
        }
        removeCallbacks(mPageTimeout);
        mLoading = false;
        if (mRefreshPending) {
            refresh();
            return;
        }

        List<AudioInfo> files = info.getFileList();
        if (!mTotalKnown && files.size() < mRequestedSize) {
            mAdapter.setTotalFileCount(mAdapter.getCurrentPage() + files.size());
        }
        AudioFileUtil.compareFile(files, mLocalFiles);
        mAdapter.addData(files);
        mAdapter.setLoadMoreResult(true);
    }

    private void onLocalFilesReceived(AudioListInfo info) {
        mLocalFiles.clear();
        mLocalFiles.addAll(info.getFileList());
        // Only marks files found; a file just exported may not be listed by the media store yet.
        AudioFileUtil.compareFile(mAdapter.getData(), mLocalFiles);
        mAdapter.notifyDataSetChanged();
    }

    private void exportAudio(AudioInfo info) {
        if (info == null || info.isExists() || isExporting(info)) {
            return;
        }
        // Below Android 10 the file is written straight into the public Music folder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                exportAudio(info);
                            }
                        }
                    });
            return;
        }
        mExportQueue.add(info);
        showProgress(info.getFileName(), 0);
        startNextExport();
    }

    /**
     * AudioFileUtil handles one export at a time, so the next request goes out only after the
     * previous one ended.
     */
    private void startNextExport() {
        if (mExportingAudio != null || mExportQueue.isEmpty()) {
            return;
        }
        mExportingAudio = mExportQueue.poll();
        postDelayed(mExportTimeout, EXPORT_TIMEOUT);
        AudioFileUtil.getInstance().requestExportAudio(mExportingAudio);
    }

    private boolean isExporting(AudioInfo info) {
        if (mExportingAudio != null && mExportingAudio.compareFile(info)) {
            return true;
        }
        for (AudioInfo queued : mExportQueue) {
            if (queued.compareFile(info)) {
                return true;
            }
        }
        return false;
    }

    private void onExportProgress(AudioInfo info) {
        removeCallbacks(mExportTimeout);
        postDelayed(mExportTimeout, EXPORT_TIMEOUT);
        int percent = (int) (Math.min(1f, Math.max(0f, info.getPercent())) * 100);
        showProgress(info.getFileName(), percent);
    }

    private void onExportSuccess(String folder) {
        removeCallbacks(mExportTimeout);
        AudioInfo exported = mExportingAudio;
        mExportingAudio = null;
        if (exported != null) {
            mLastExported = exported;
            mLocalFiles.add(new AudioInfo(exported.getFileName(), null, null, null, exported.getFileSize()));
            int position = mAdapter.findPosByName(exported.getFileName());
            if (position >= 0) {
                mAdapter.getItem(position).setExists(true);
                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
            }
        }
        toast(getString(R.string.export_audio_success, folder));
        startNextExport();
    }

    private void onExportFailed() {
        removeCallbacks(mExportTimeout);
        AudioInfo failed = mExportingAudio;
        mExportingAudio = null;
        if (failed != null) {
            resetRow(failed.getFileName());
        }
        toast(R.string.export_audio_failed);
        startNextExport();
    }

    private void deleteAudio(AudioInfo info) {
        // The file being sent cannot be deleted until its export ends.
        if (info == null || isExporting(info)) {
            return;
        }
        DialogUtils.showConfirm(this, R.string.tip, R.string.delete_cofirm,
                dialog -> AudioFileUtil.getInstance().requestDeleteFile(info.getFileName()));
    }

    /**
     * The pen removed the file; the local copy went with it. Later pages start one file earlier.
     */
    private void onDeleteSuccess(String fileName) {
        int position = mAdapter.findPosByName(fileName);
        if (position >= 0) {
            mAdapter.removeAt(position);
            mAdapter.setCurrentPage(Math.max(0, mAdapter.getCurrentPage() - 1));
            if (mTotalKnown) {
                mAdapter.setTotalFileCount(Math.max(0, mAdapter.getTotalFileCount() - 1));
            }
        }
        for (int i = mLocalFiles.size() - 1; i >= 0; i--) {
            if (mLocalFiles.get(i).compareFileName(fileName)) {
                mLocalFiles.remove(i);
            }
        }
        if (mLastExported != null && mLastExported.compareFileName(fileName)) {
            mLastExported = null;
        }
        toast(R.string.delete_success);
    }

    /**
     * Shows the progress ring instead of the export button on a visible row.
     */
    private void showProgress(String fileName, int percent) {
        int position = mAdapter.findPosByName(fileName);
        if (position < 0) {
            return;
        }
        int layoutPosition = position + mAdapter.getHeaderLayoutCount();
        View export = mAdapter.getViewByPosition(layoutPosition, R.id.iv_export);
        View progress = mAdapter.getViewByPosition(layoutPosition, R.id.ea_progress);
        if (export != null) {
            export.setVisibility(View.GONE);
        }
        if (progress instanceof ExportAudioProgressView) {
            progress.setVisibility(View.VISIBLE);
            ((ExportAudioProgressView) progress).setProgress(percent);
        }
    }

    /**
     * Rebinds the row, which shows the export button again for a file that is not exported.
     */
    private void resetRow(String fileName) {
        int position = mAdapter.findPosByName(fileName);
        if (position >= 0) {
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Without the link nothing more arrives: the running export fails, the queue is dropped and a
     * pending page counts as failed.
     */
    private void onDisconnected() {
        for (AudioInfo queued : mExportQueue) {
            resetRow(queued.getFileName());
        }
        mExportQueue.clear();
        if (mExportingAudio != null) {
            AudioFileUtil.getInstance().endExport(RecordingPenDataUtils.ExportResult.OTHER);
        }
        if (mLoading) {
            removeCallbacks(mPageTimeout);
            mLoading = false;
            mAdapter.setLoadMoreResult(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case EventUtils.DEVICE_DISCONNECT:
                onDisconnected();
                break;
            case EventUtils.AUDIO_FILE_LIST_DEVICE:
                onPageReceived((AudioListInfo) event.data);
                break;
            case EventUtils.EXPORT_AUDIO_START:
                removeCallbacks(mExportTimeout);
                postDelayed(mExportTimeout, EXPORT_TIMEOUT);
                showProgress(((AudioInfo) event.data).getFileName(), 0);
                break;
            case EventUtils.EXPORT_AUDIO_PROGRESS:
                onExportProgress((AudioInfo) event.data);
                break;
            case EventUtils.EXPORT_AUDIO_SUCCESS:
                onExportSuccess((String) event.data);
                break;
            case EventUtils.EXPORT_AUDIO_FAILED:
                onExportFailed();
                break;
            case EventUtils.DELETE_AUDIO_FILE_SUCCESS:
                onDeleteSuccess((String) event.data);
                break;
            case EventUtils.AUDIO_FILE_COUNT:
                mTotalKnown = true;
                mAdapter.setTotalFileCount((Integer) event.data);
                break;
            case EventUtils.AUDIO_FILE_LIST_LOCAL:
                onLocalFilesReceived((AudioListInfo) event.data);
                break;
            case EventUtils.DELETE_AUDIO_FILE_TIMEOUT:
                toast(R.string.delete_failed);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        removeCallbacks(mPageTimeout);
        removeCallbacks(mExportTimeout);
        mExportQueue.clear();
        // An export left running would keep AudioFileUtil busy for the next screen.
        if (mExportingAudio != null) {
            mExportingAudio = null;
            SDKUtils.getInstance().writeData(RecordingPenDataUtils.stopAllExportFile());
            AudioFileUtil.getInstance().endExport(RecordingPenDataUtils.ExportResult.OTHER);
        }
        super.onDestroy();
    }
}
