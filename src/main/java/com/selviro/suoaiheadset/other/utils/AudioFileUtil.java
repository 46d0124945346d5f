/*
 * Saves audio files streamed from a device reached through SDKUtils, lists and deletes the local
 * copies, and shares them. Most public methods just post a message to one private HandlerThread,
 * and its callback runs export steps, list reads and deletes there in arrival order. An export
 * needs requestExportAudio to register the file name first, then startExport, any number of
 * exportWriting chunks, and endExport. Below Android Q chunks go straight to the public Music
 * folder; from Q they go to an app-private file that writeEnd copies into MediaStore. Results go
 * out as EventUtils events rather than return values.
 */
package com.selviro.suoaiheadset.other.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.selviro.suoaiheadset.other.bean.AudioInfo;
import com.selviro.suoaiheadset.other.bean.AudioListInfo;
import com.selviro.suoaiheadset.other.event.EventUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AudioFileUtil {
    public final static String TAG = "AudioFileUtil";

    /**
     * Path segment under the public Music folder; readAudioFile matches any DATA path that starts
     * with the Music folder plus this segment.
     */
    public static final String SUOAI_PATH = "/SuoAi/Recordings/";
    // 相对于公共音乐目录的路径
    public final static String FILE_PATH = Environment.DIRECTORY_MUSIC + SUOAI_PATH;
    /**
     * Passed to getExternalFilesDir and then used again as a subfolder inside it, so staged
     * exports land in .../Recordings/Recordings/.
     */
    public final static String TEMP_PRIVATE_DER = "Recordings";

    /**
     * Message codes for mHandler's callback; each queuing method posts one of these.
     */
    public static final int HANDLER_EXPORT_START = 100;
    public static final int HANDLER_EXPORT_WRITING = 101;
    public static final int HANDLER_EXPORT_END = 102;
    public static final int HANDLER_EXPORT_ERROR = 103;
    public static final int HANDLER_READ_FILE_LIST = 104;
    public static final int HANDLER_DELETE_FILE = 105;
    public static final int HANDLER_DELETE_SUCCESS = 106;
    /**
     * Milliseconds deleteAudioFile waits for reportDeleteSuccess before deleteTimeoutTask posts
     * the timeout event.
     */
    public static final int DELETE_TIMEOUT = 5000; // 5秒超时

    /**
     * Bound to the HandlerThread started in the constructor, so every queued request runs there
     * one at a time.
     */
    private final Handler mHandler;

    /**
     * Target of the current export: null when no export is open, and set back to null by resetAll
     * after success, failure or a failed write.
     */
    private File mAudioFile;

    /**
     * True from writeStart until resetAll; it gates incoming chunks and is also the append flag
     * for FileOutputStream, so each chunk is added after the previous one.
     */
    private boolean isWriting = false;

    /**
     * Entry taken from requestFileMap for the running export; its file size drives the progress
     * percent, and a non-null value makes writeStart ignore a new start.
     */
    private AudioInfo currentAudioInfo;

    /**
     * File name to the AudioInfo given by requestExportAudio; insertion order is kept, the first
     * info for a name is kept, and no code here removes entries.
     */
    private HashMap<String, AudioInfo> requestFileMap = new LinkedHashMap<>();

    /**
     * Bytes written in the current export so far; resetAll puts it back to 0.
     */
    private long currentExportSize;
    /**
     * Allows one delete at a time; set by deleteAudioFile and cleared by deleteSuccess, the
     * timeout task or cancelAllTask.
     */
    private boolean isDeleting = false;
    /**
     * Runs on mHandler's thread after DELETE_TIMEOUT; if no success came in between, it clears the
     * flag and posts the timeout event.
     */
    private final Runnable deleteTimeoutTask = () -> {
        if (isDeleting) {
            isDeleting = false;
            notifyDeleteFailed();
        }
    };
    /**
     * Name sent with the success event; cleared after that event is posted.
     */
    private String mCurrentDeleteFileName;

    /**
     * Private so callers go through getInstance.
     */
    private AudioFileUtil() {
        HandlerThread ht = new HandlerThread(TAG);
        ht.start();
        // Field initializers, including mCallback declared below, run before this constructor
        // body, so the callback is already set when passed here.
        mHandler = new Handler(ht.getLooper(), mCallback);
    }

    /**
     * Dispatches every message on the handler thread; returning true marks each one handled.
     */
    private Handler.Callback mCallback = msg -> {
        switch (msg.what) {
            // A start whose payload is not an AudioInfo posts a failure without calling resetAll,
            // so any open export stays as it was.
            case HANDLER_EXPORT_START:
                //开始导出
                if (msg.obj instanceof AudioInfo) {
                    writeStart(((AudioInfo) msg.obj));
                } else {
                    notifyExportFailed(RecordingPenDataUtils.ExportResult.OTHER);
                }
                break;
            // Chunks that arrive while no export is open are dropped without an event.
            case HANDLER_EXPORT_WRITING:
                //写入数据
                if (isWriting) writingData(((byte[]) msg.obj));
                break;
            case HANDLER_EXPORT_END:
                //导出结束
                writeEnd();
                break;
            // Clears the export state, then forwards the device's result code unchanged in the
            // failure event.
            case HANDLER_EXPORT_ERROR:
                //导出失败
                resetAll();
                notifyExportFailed((RecordingPenDataUtils.ExportResult) msg.obj);
                break;
            case HANDLER_READ_FILE_LIST:
                readAudioFile();
                break;
            case HANDLER_DELETE_FILE:
                deleteAudioFile((String) msg.obj);
                break;
            case HANDLER_DELETE_SUCCESS:
                deleteSuccess();
                break;
        }
        return true;
    };

    /**
     * Cancels the pending timeout and posts success with the stored name. It does not check
     * isDeleting, so a report that comes after the timeout still posts success with the last
     * requested name.
     */
    private void deleteSuccess() {

        mHandler.removeCallbacks(deleteTimeoutTask);
        EventUtils.post(EventUtils.DELETE_AUDIO_FILE_SUCCESS, mCurrentDeleteFileName);
        isDeleting = false;
        mCurrentDeleteFileName = null;
    }

    /**
     * Queries MediaStore for audio whose DATA path starts with the recordings folder, builds one
     * AudioListInfo sorted by title, and posts it; a null cursor posts nothing.
     */
    private void readAudioFile() {

        File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        String path = publicDir.getAbsolutePath() + SUOAI_PATH; // 包含子目录

        // 查询条件
        String selection = MediaStore.Audio.Media.DATA + " LIKE ?";
        // Example: with publicDir /storage/emulated/0/Music the pattern is
        // /storage/emulated/0/Music/SuoAi/Recordings/%, which also matches files in subfolders.
        String[] selectionArgs = new String[]{path + "%"}; // 添加通配符以匹配所有子目录

        // 查询字段
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
        };

        Uri collection;
        // From Q the external volume URI is built by volume name; below Q the legacy constant is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        // 执行查询
        Cursor cursor = ContextUtil.getAppContext().getContentResolver().query(
                collection,
                projection,
                selection,
                selectionArgs,
                MediaStore.Audio.Media.TITLE + " ASC"
        );


        LogUtil.info(TAG, "cursor=" + cursor);
        // 处理查询结果
        if (cursor != null) {
            AudioListInfo audioListInfo = new AudioListInfo();
            ArrayList<AudioInfo> audioInfoList = new ArrayList<>();

            // Each row becomes one AudioInfo in cursor order; getColumnIndexOrThrow throws if a
            // projected column is absent.
            while (cursor.moveToNext()) {

                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

                LogUtil.info(TAG, "读取文件列表--id=" + id + ", fileName=" + fileName + "， fileSize=" + fileSize + ", path=" + filePath + ", duration=" + duration);

                AudioInfo audioInfo = new AudioInfo(fileName, filePath, title, artist, fileSize);

                audioInfoList.add(audioInfo);
            }

            cursor.close();

            audioListInfo.setFileList(audioInfoList);
            // The count is the list size, so an empty folder still posts an AudioListInfo with
            // zero files.
            audioListInfo.setFileCount(audioInfoList.size());

            notifyLocalFileList(audioListInfo);
        }
    }

    /**
     * Only acts when no export is open; a name never passed to requestExportAudio fails the
     * export. The start event carries the message's info, while progress later updates the
     * registered one.
     */
    private void writeStart(AudioInfo info) {
        isWriting = true;
        LogUtil.info(TAG, "开始导出文件：" + info.getFileName());

        if (currentAudioInfo == null) {
            if (requestFileMap.containsKey(info.getFileName())) {
                currentAudioInfo = requestFileMap.get(info.getFileName());
                notifyExportStart(info);
                readyWritingData(info);
            } else {
                resetAll();
                notifyExportFailed(RecordingPenDataUtils.ExportResult.OTHER);
            }
        }
    }

    /**
     * Picks the target file by SDK level. A null result means the folder could not be made or the
     * name resolves outside it, and the export fails at once. After that, isWriting is false, so
     * later chunks are dropped and writeEnd reports failure again.
     */
    private void readyWritingData(AudioInfo info) {

        //高版本先写入私有目录，低版本直接写入公共目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            mAudioFile = createPrivateFile(info.getFileName());
        else
            mAudioFile = createAudioFile(info.getFileName());

        if (mAudioFile == null) {
            resetAll();
            notifyExportFailed(RecordingPenDataUtils.ExportResult.OTHER);
        }
    }

    /**
     * Appends a chunk and posts progress. Example: for a 2048-byte file, after chunks of 512 and
     * 512 bytes currentExportSize is 1024 and percent is 0.5. A failed write resets state without
     * an event, and writeEnd then finds no file and fails.
     */
    private void writingData(byte[] data) {
        if (!writeDataToFile(data)) {
            resetAll();
            return;
        }
        currentExportSize += data.length;
        if (currentAudioInfo != null) {
            long fileSize = currentAudioInfo.getFileSize();
            float percent = currentExportSize * 1.0f / fileSize;
            currentAudioInfo.setPercent(percent);
            notifyExportProgress(currentAudioInfo);
        } else {
            resetAll();
            notifyExportFailed(RecordingPenDataUtils.ExportResult.OTHER);
        }
    }

    /**
     * On Q and above, success is reported only after the copy to the public collection. The
     * success event carries the relative FILE_PATH, not a full path. An export whose start was
     * rejected or whose chunk write failed has no file left, and fails.
     */
    private void writeEnd() {
        if (mAudioFile == null) {
            resetAll();
            notifyExportFailed(RecordingPenDataUtils.ExportResult.OTHER);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //高版本需要将文件拷贝到公共目录
            LogUtil.info(TAG, "高版本拷贝文件到公共目录");
            if (!copyFileToPublic()) {
                resetAll();
                notifyExportFailed(RecordingPenDataUtils.ExportResult.OTHER);
                return;
            }
        }
        notifyExportSuccess();
        resetAll();
    }

    /**
     * Deletes on the device and locally in one step: sends the device command, arms the timeout,
     * then removes the local copy. While one delete is pending, new requests are dropped, not
     * queued. The local result is only logged, so the success or timeout event depends on the
     * device report alone.
     */
    private void deleteAudioFile(String fileName) {
        if (isDeleting) {
            // 已经在删除中，忽略新的删除请求
            return;
        }

        isDeleting = true;
        mCurrentDeleteFileName = fileName;

        //写蓝牙删除指令
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.deleteFile(fileName));

        //启动超时计时器
        mHandler.postDelayed(deleteTimeoutTask, DELETE_TIMEOUT);

        deleteLocalFile(fileName); //删除本地文件
    }

    private void notifyDeleteFailed() {
        EventUtils.post(EventUtils.DELETE_AUDIO_FILE_TIMEOUT);
    }

    /**
     * On Q and up, removes every row in the external audio collection whose display name equals
     * fileName, not only rows in the recordings folder. Below Q, tries the public recordings
     * folder, then the app-private folder, and skips names that resolve outside them. Any
     * exception is logged and swallowed.
     */
    private void deleteLocalFile(String fileName) {
        try {
            boolean result = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //高版本

                String selection = MediaStore.Audio.Media.DISPLAY_NAME + "=?";
                String[] selectionArgs = {fileName};

                int rowsDeleted = ContextUtil.getAppContext().getContentResolver().delete(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        selection,
                        selectionArgs
                );

                result = rowsDeleted > 0;
                LogUtil.info(TAG, "删除文件结果(高版本): " + (result ? "成功" : "失败") + ", 文件名: " + fileName);

            } else {

                //低版本 file
                File dir = Environment.getExternalStoragePublicDirectory(FILE_PATH);

                File audioFile = resolveInDir(dir, fileName);

                if (audioFile != null && audioFile.exists()) {
                    result = audioFile.delete();
                }

                if (!result) {
                    // 如果在PUBLIC目录没找到，尝试在私有目录找
                    File privateDir = ContextUtil.getAppContext().getExternalFilesDir(TEMP_PRIVATE_DER);
                    if (privateDir != null) {
                        File privateFile = resolveInDir(privateDir, fileName);
                        if (privateFile != null && privateFile.exists()) {
                            result = privateFile.delete();
                        }
                    }
                }
                LogUtil.info(TAG, "删除文件结果(低版本): " + (result ? "成功" : "失败") + ", 文件名: " + fileName);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "删除文件异常: " + e.getMessage());
        }

    }

    private void notifyLocalFileList(AudioListInfo info) {
        EventUtils.post(EventUtils.AUDIO_FILE_LIST_LOCAL, info);
    }

    private void notifyExportFailed(RecordingPenDataUtils.ExportResult result) {
        EventUtils.post(EventUtils.EXPORT_AUDIO_FAILED, result);
    }

    private void notifyExportProgress(AudioInfo currentInfo) {
        EventUtils.post(EventUtils.EXPORT_AUDIO_PROGRESS, currentInfo);
    }

    private void notifyExportStart(AudioInfo info) {
        EventUtils.post(EventUtils.EXPORT_AUDIO_START, info);
    }

    private void notifyExportSuccess() {
        EventUtils.post(EventUtils.EXPORT_AUDIO_SUCCESS, FILE_PATH);
    }

    /**
     * Below-Q target under the external storage root, with folders created if missing. An existing
     * file of that name is replaced by an empty one so appending starts fresh; a missing file is
     * left for FileOutputStream to create. An IOException from createNewFile is printed and the
     * File is still returned.
     */
    private File createAudioFile(String fileName) {

        File externalStorage = Environment.getExternalStorageDirectory();

        if (externalStorage == null)
            return null;

        File file = new File(externalStorage, FILE_PATH);
        if (!file.exists()) {
            if (!file.mkdirs())
                return null;
        }

        try {
            // Sets the field directly as well as returning it; the caller stores the same value.
            mAudioFile = resolveInDir(file, fileName);
            if (mAudioFile == null)
                return null;
            if (mAudioFile.exists() && mAudioFile.isFile()) {
                mAudioFile.delete();
                mAudioFile = new File(file, fileName);
                mAudioFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mAudioFile;
    }

    /**
     * Returns dir/fileName only if its canonical path stays inside dir. Example: for dir /a/b,
     * "x.mp3" gives /a/b/x.mp3, while "../x.mp3" resolves to /a/x.mp3, which lacks the /a/b/
     * prefix, so the result is null. Null inputs or an IOException also give null.
     */
    private static File resolveInDir(File dir, String fileName) {
        if (dir == null || fileName == null)
            return null;
        try {
            File target = new File(dir, fileName);
            // The trailing separator keeps a sibling such as /a/bc from counting as inside /a/b.
            String base = dir.getCanonicalPath() + File.separator;
            if (target.getCanonicalPath().startsWith(base))
                return target;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens and closes the stream for each chunk; the append flag follows isWriting, which is true
     * whenever writingData calls this.
     */
    private boolean writeDataToFile(byte[] data) {
        if (mAudioFile == null) return false;

        try (FileOutputStream fos = new FileOutputStream(mAudioFile, isWriting)) {
            fos.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Clears only the export fields; requestFileMap, the delete state and any file already on disk
     * are left as they are.
     */
    private void resetAll() {
        isWriting = false;
        mAudioFile = null;
        currentAudioInfo = null;
        currentExportSize = 0;
    }

    /**
     * Staging file at getExternalFilesDir(TEMP_PRIVATE_DER)/TEMP_PRIVATE_DER/fileName for Q and
     * up. A null files dir, a failed mkdirs or a name resolving outside the folder gives null, and
     * an existing file is recreated empty.
     */
    private File createPrivateFile(String fileName) {
        File externalVideoDir = ContextUtil.getAppContext().getExternalFilesDir(TEMP_PRIVATE_DER);

        if (externalVideoDir == null)
            return null;

        File file = new File(externalVideoDir, TEMP_PRIVATE_DER);
        if (!file.exists()) {
            if (!file.mkdirs())
                return null;
        }

        try {
            mAudioFile = resolveInDir(file, fileName);
            if (mAudioFile == null)
                return null;
            if (mAudioFile.exists()) {
                mAudioFile.delete();
                mAudioFile = new File(file, fileName);
                mAudioFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mAudioFile;
    }

    /**
     * Inserts a new MediaStore audio row under FILE_PATH with the staged file's name, then streams
     * the staged file into it in 4096-byte blocks. A null URI, a null stream or an IOException
     * returns false; the staged file is not removed here.
     */
    private boolean copyFileToPublic() {

        // writeEnd has already failed an export with no file, so mAudioFile is set here.
        LogUtil.info(TAG, "mAudioFile=" + mAudioFile);

        // 创建媒体文件元数据
        ContentValues values = new ContentValues();
        // 设置媒体文件的DISPLAY_NAME
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, mAudioFile.getName());
        // 设置媒体文件的MIME类型
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");

        // RELATIVE_PATH places the entry in Music/SuoAi/Recordings/ on shared storage; it is a
        // Q-level column, which matches the caller's SDK check.
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, FILE_PATH);

        // 插入媒体文件元数据，得到URI
        Uri uri = ContextUtil.getAppContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

        if (uri == null) {
            LogUtil.info(TAG, "uri = null");
            return false;
        }

        // 获取输出流
        try (OutputStream outputStream = ContextUtil.getAppContext().getContentResolver().openOutputStream(uri)) {
            if (outputStream != null) {
                try (InputStream inputStream = Files.newInputStream(mAudioFile.toPath())) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
                LogUtil.info(TAG, "写入成功");
                return true;
            } else
                LogUtil.info(TAG, "outputStream = null");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.info(TAG, "写入文件异常--" + e.getMessage());
        }
        return false;
    }

    private static AudioFileUtil instance;

    /**
     * Creates the single instance, and with it the handler thread, on first call.
     */
    public static AudioFileUtil getInstance() {
        if (instance == null) {
            synchronized (AudioFileUtil.class) {
                if (instance == null) {
                    instance = new AudioFileUtil();
                }
            }

        }
        return instance;
    }

    /**
     * Only enqueues a message, so it returns at once; the work happens later, in order, on the
     * handler thread.
     */
    public void startExport(AudioInfo info) {
        LogUtil.info(TAG, "startExport--" + info);
        mHandler.obtainMessage(HANDLER_EXPORT_START, info).sendToTarget();
    }

    public void exportWriting(byte[] data) {
        // Logs each chunk as hex before queuing. The array itself is queued, so changes made to it
        // before the handler writes it change what is saved.
        LogUtil.info(TAG, "写入的数据--" + ByteUtil.bytesToHexString(data));
        mHandler.obtainMessage(HANDLER_EXPORT_WRITING, data).sendToTarget();
    }

    /**
     * Only SUCCESS leads to writeEnd; any other result, null included, takes the error path and is
     * forwarded in the failure event.
     */
    public void endExport(RecordingPenDataUtils.ExportResult result) {
        if (result == RecordingPenDataUtils.ExportResult.SUCCESS) {
            mHandler.obtainMessage(HANDLER_EXPORT_END).sendToTarget();
        } else {
            mHandler.obtainMessage(HANDLER_EXPORT_ERROR, result).sendToTarget();
        }
    }

    public void requestReadFileList() {
        mHandler.obtainMessage(HANDLER_READ_FILE_LIST).sendToTarget();
    }

    public static void shareFile(Context context, String fileName) {

        LogUtil.info(TAG, "正在分享文件--" + fileName);
        File dir = Environment.getExternalStoragePublicDirectory(FILE_PATH);

        File audioFile = resolveInDir(dir, fileName);

        if (audioFile == null) {
            LogUtil.info(TAG, "文件不存在--" + fileName);
            return;
        }

        if (!audioFile.exists()) {
            LogUtil.info(TAG, "文件不存在--" + audioFile.getAbsolutePath());
            return;
        }

        // 创建FileProvider URI
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", audioFile);

        // 创建Intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");//设置音频Mime类型
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 创建Chooser Intent
        Intent chooser = Intent.createChooser(shareIntent, "分享文件：" + fileName); // 可自定义标题
        // 启动Chooser Activity
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            // 存在可以处理音频分享的应用
            LogUtil.info(TAG, "弹出分享");
            context.startActivity(chooser);
        } else {
            LogUtil.info(TAG, "没有应用可以接收音频分享");
        }
    }

    /**
     * Registers the info under its file name before asking the device for the file, so writeStart
     * can find it. A repeated request keeps the first info but sends the command again.
     */
    public void requestExportAudio(AudioInfo mCurrentRequestAudio) {
        if (mCurrentRequestAudio == null || mCurrentRequestAudio.getFileName() == null)
            return;

        if (!requestFileMap.containsKey(mCurrentRequestAudio.getFileName()))
            requestFileMap.put(mCurrentRequestAudio.getFileName(), mCurrentRequestAudio);

        //请求导出指令
        SDKUtils.getInstance().writeData(RecordingPenDataUtils.requestExportFile(mCurrentRequestAudio.getFileName()));
    }

    /**
     * Queued like the other requests; deleteAudioFile drops it if another delete is still pending.
     */
    public void requestDeleteFile(String fileName) {
        mHandler.obtainMessage(HANDLER_DELETE_FILE, fileName).sendToTarget();
    }

    /**
     * Removes queued messages and the delete timeout, and clears isDeleting on the handler thread so
     * later deletes are taken. The export fields are left unchanged.
     */
    public void cancelAllTask() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(() -> isDeleting = false);
    }

    /**
     * Marks matches on both lists in place via AudioInfo.compareFile, checking every remote item
     * against every local one, and returns the same remote list. Flags that are already true are
     * not cleared here.
     */
    public static List<AudioInfo> compareFile(List<AudioInfo> remoteFileList, List<AudioInfo> localFileList) {

        if (remoteFileList == null || remoteFileList.isEmpty())
            return remoteFileList;

        if (localFileList == null || localFileList.isEmpty())
            return remoteFileList;

        for (AudioInfo remoteAudio : remoteFileList) {
            for (AudioInfo localAudio : localFileList) {
                if (remoteAudio.compareFile(localAudio)) {
                    remoteAudio.setExists(true);
                    localAudio.setExists(true);
                }
            }
        }

        return remoteFileList;
    }

    /**
     * True on the first local entry that compareFile accepts for the request; null or empty input
     * gives false.
     */
    public static boolean isExists(AudioInfo mCurrentRequestAudio, List<AudioInfo> localFileList) {
        if (mCurrentRequestAudio == null || localFileList == null || localFileList.isEmpty())
            return false;
        for (AudioInfo localAudio : localFileList) {
            if (localAudio.compareFile(mCurrentRequestAudio))
                return true;
        }
        return false;
    }

    /**
     * Queues deleteSuccess on the handler thread, where it cancels the timeout.
     */
    public void reportDeleteSuccess() {
        mHandler.obtainMessage(HANDLER_DELETE_SUCCESS).sendToTarget();
    }
}
