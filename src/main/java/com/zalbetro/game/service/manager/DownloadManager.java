/*
 * Manages APK downloads for game entries by keeping one DownloadInfo and one running DownloadTask
 * per game, each keyed by id concatenated with package name. The startDownload overloads check the
 * network, mark the entry waiting and submit a DownloadTask to the thread pool. Each task streams
 * the file to disk in 1024-byte chunks, with throttled progress events. When the file is complete
 * it verifies the size and launches the installer. Pause and delete only change currentState,
 * which the worker's read loop checks on every chunk to stop early. Every state and progress
 * change goes out to the observers registered on the singleton.
 */
package com.zalbetro.game.service.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.http.DonwLoadHelper;
import com.zalbetro.game.service.utils.IOUtils;
import com.zalbetro.game.service.utils.SystemUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载管理器
 *
 */
public class DownloadManager {

    /**
     * State codes live in DownloadInfo.currentState and are passed to observers. The read loop
     * continues only while the state is STATE_DOWNLOADING, so writing STATE_PAUSE or STATE_NONE
     * from another thread makes the worker stop after its current chunk.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_SUCCESS = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_INSTALLED = 6;
    public static final int STATE_PACKAGE = 7;


    /**
     * Created on the first call to getInstance, which is synchronized so concurrent first calls
     * still produce one instance.
     */
    private static DownloadManager instance;
    private DownloadObserver mObserver;
    // 下载线程通知时界面线程可能正在注册或注销观察者
    private CopyOnWriteArrayList<DownloadObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Keys are id plus package name joined as strings, e.g. id "12" and package "com.a.b" give
     * "12com.a.b". Worker threads only read the DownloadInfo objects they were given, never this
     * map.
     */
    public HashMap<String, DownloadInfo> mSavedDownloadInfo = new HashMap<>();
    /**
     * Worker threads remove their own entry when they finish while the calling thread adds and
     * looks up entries, hence a concurrent map.
     */
    public ConcurrentHashMap<String, DownloadTask> mSavedDownloadTask = new ConcurrentHashMap<>();

    private DownloadManager() {

    }

    public static synchronized DownloadManager getInstance() {

        if (instance == null) {
            instance = new DownloadManager();
        }

        return instance;
    }

    /**
     * The contains check keeps an observer from being added twice and so receiving every event
     * twice.
     */
    public void registerObserver(DownloadObserver ob) {

        if (ob != null && !observers.contains(ob)) {
            observers.add(ob);
        }
    }

    public void unregisterObserver(DownloadObserver ob) {
        if (ob != null && observers.contains(ob)) {
            observers.remove(ob);
        }
    }

    /**
     * 通知下载状态发生变化时被观察者通知所有观察者
     *
     * @param downloadInfo 当前下载任务对应的downloadInfo
     */
    public void notifyDownloadStateChange(DownloadInfo downloadInfo) {
        // Callbacks run on the caller's thread; for events raised inside DownloadTask.run that is
        // the pool thread, not the UI thread.
        for (DownloadObserver downloadObserver : observers) {
            downloadObserver.onDownloadStateChanged(downloadInfo);
        }
    }

    /**
     * 通知下载进度发生变化时被观察者通知所有观察者
     *
     * @param downloadInfo 当前下载任务对应的downloadInfo
     */
    public void notifyDownloadProgressChange(DownloadInfo downloadInfo) {
        for (DownloadObserver downloadObserver : observers) {
            downloadObserver.onDownloadProgressChanged(downloadInfo);
        }
    }

    public interface DownloadObserver {
        void onDownloadStateChanged(DownloadInfo downloadInfo);

        void onDownloadProgressChanged(DownloadInfo downloadInfo);
    }

    /**
     * 开始下载
     */
    public void startDownload(final GameDetailBeanHZ.Result appInfo, final Context mContext) {
        // Network codes follow the inline comments: -1 none, 0 mobile, 1 wifi. Case 0 falls
        // through to case 1, so both networks start the download, and any other code does nothing.
        switch (SystemUtils.getNetWorkStates(UiUtils.getContext())) {
            case -1:
                //无网络
                ToastUtils.custom("请检查您的网络连接");
                break;
            case 0:
                //移动网络
            case 1:
                //wifi
                DownloadInfo downloadInfo = mSavedDownloadInfo.get(appInfo.getGAME_ROW_ID() + appInfo.getHZ_GAME_PACK_NAME());
                // Reusing the stored info keeps its currentPosition, which DownloadTask needs to
                // resume a partial file.
                if (downloadInfo == null) {
                    //首次下载走这边
                    downloadInfo = DownloadInfo.createFromAppInfo(appInfo);
                    String key = appInfo.getGAME_ROW_ID() + appInfo.getHZ_GAME_PACK_NAME();
                    mSavedDownloadInfo.put(key, downloadInfo);
                }


                downloadInfo.currentState = STATE_WAITING;
                notifyDownloadStateChange(downloadInfo);

                // A fresh task is built on every start, and put replaces any earlier task stored
                // under the same key.
                DownloadTask task = new DownloadTask(downloadInfo);
                MyThreadPoolManager.getInstance().execute(task);
                String key = appInfo.getGAME_ROW_ID() + appInfo.getHZ_GAME_PACK_NAME();
                mSavedDownloadTask.put(key, task);

                break;
        }

    }

    /**
     * Looks up and uses the DownloadInfo stored under the argument's id plus packageName, not the
     * argument object itself. The mobile and wifi branches do the same work.
     */
    public void startDownload(final DownloadInfo appInfo, final Context mContext) {
        switch (SystemUtils.getNetWorkStates(UiUtils.getContext())) {
            case -1:
                //无网络
                ToastUtils.custom("请检查您的网络连接");
                break;
            case 0:
                //移动网络
                DownloadInfo downloadInfo2 = mSavedDownloadInfo.get(appInfo.id + appInfo.packageName);

                downloadInfo2.currentState = STATE_WAITING;
                notifyDownloadStateChange(downloadInfo2);
                DownloadTask task2 = new DownloadTask(downloadInfo2);
                MyThreadPoolManager.getInstance().execute(task2);
                String key2 = appInfo.id + appInfo.packageName;
                mSavedDownloadTask.put(key2, task2);
                break;
            case 1:
                //wifi
                DownloadInfo downloadInfo = mSavedDownloadInfo.get(appInfo.id + appInfo.packageName);

                downloadInfo.currentState = STATE_WAITING;
                notifyDownloadStateChange(downloadInfo);

                DownloadTask task = new DownloadTask(downloadInfo);
                MyThreadPoolManager.getInstance().execute(task);
                String key = appInfo.id + appInfo.packageName;
                mSavedDownloadTask.put(key, task);

                break;
        }

    }

    /**
     * 暂停下载
     */
    public void pauseDownload(GameDetailBeanHZ.Result appInfo) {
        // Setting STATE_PAUSE makes a running task leave its read loop. The task then reports the
        // pause itself from its size-mismatch branch and keeps the partial file.
        DownloadInfo downloadInfo = mSavedDownloadInfo.get(appInfo.getGAME_ROW_ID() + appInfo.getHZ_GAME_PACK_NAME());
        if (downloadInfo != null) {
            downloadInfo.currentState = STATE_PAUSE;
        }

        DownloadTask task = mSavedDownloadTask.get(appInfo.getGAME_ROW_ID() + appInfo.getHZ_GAME_PACK_NAME());
        // A waiting task that is taken out of the queue never runs to report the pause itself
        if (MyThreadPoolManager.getInstance().cancel(task) && downloadInfo != null) {
            notifyDownloadStateChange(downloadInfo);
        }
    }

    public void pauseDownload(DownloadInfo appInfo) {
        DownloadInfo downloadInfo = mSavedDownloadInfo.get(appInfo.id + appInfo.packageName);

        if (downloadInfo != null) {
            downloadInfo.currentState = STATE_PAUSE;
        }

        DownloadTask task = mSavedDownloadTask.get(appInfo.id + appInfo.packageName);
        // A waiting task that is taken out of the queue never runs to report the pause itself
        if (MyThreadPoolManager.getInstance().cancel(task) && downloadInfo != null) {
            notifyDownloadStateChange(downloadInfo);
        }
    }

    /**
     * 删除下载文件
     */

    public void deleteDownload(DownloadInfo appInfo) {

        // Removes the task from the pool, drops both map entries, deletes the file and resets the
        // state. A task that is still running sees STATE_NONE, exits its loop and deletes the file
        // again on its own path.
        if (appInfo != null) {
            DownloadTask task = mSavedDownloadTask.get(appInfo.id + appInfo.packageName);
            MyThreadPoolManager.getInstance().remove(task);
            mSavedDownloadInfo.remove(appInfo.id + appInfo.packageName);
            // 安装后 packageName 已换成安装的包名，不再是它的键：按对象删除
            mSavedDownloadInfo.values().remove(appInfo);
            mSavedDownloadTask.remove(appInfo.id + appInfo.packageName);
            File file = new File(appInfo.filePath);
            if (file.exists()) {
                file.delete();
            }
            appInfo.currentState = STATE_NONE;
        }

        // Observers are notified even when appInfo is null.
        notifyDownloadStateChange(appInfo);


    }

    /**
     * 下载任务类
     */
    public class DownloadTask implements Runnable {
        private DownloadInfo mDownloadInfo;

        public DownloadTask(DownloadInfo info) {
            mDownloadInfo = info;
        }

        @Override
        public void run() {
            // Observers see STATE_DOWNLOADING only once the pool actually runs the task, after the
            // STATE_WAITING sent at submission.
            mDownloadInfo.currentState = STATE_DOWNLOADING;
            notifyDownloadStateChange(mDownloadInfo);
            InputStream mInputStream = null;
            FileOutputStream fos = null;
            File file = new File(mDownloadInfo.filePath);
            try {

                file.length();
                // Resumes only when the file on disk holds exactly currentPosition bytes and that
                // count is nonzero. The offset travels as a query parameter, e.g. 5000 saved bytes
                // give downloadUrl + "?range=5000". Any other case restarts from zero.
                if (file.exists() && file.length() == mDownloadInfo.currentPosition && mDownloadInfo.currentPosition != 0) {
                    mInputStream = DonwLoadHelper.download(mDownloadInfo.downloadUrl + "?range=" + mDownloadInfo.currentPosition, mDownloadInfo);
                } else {
                    file.delete();//文件与已记录的进度不一致，删除下载文件，重头开始下载

                    //重新设置当前进度为0
                    mDownloadInfo.currentPosition = 0;

                    mInputStream = DonwLoadHelper.download(mDownloadInfo.downloadUrl, mDownloadInfo);



                }

                // A null stream counts as a network error, flagged by isErrWeb. This path removes
                // the task entry before returning because it skips the removal at the end of run.
                if (mInputStream == null) {
                    mDownloadInfo.currentState = STATE_ERROR;
                    mDownloadInfo.isErrWeb = true;
                    notifyDownloadStateChange(mDownloadInfo);
                    file.delete();
                    mSavedDownloadTask.remove(mDownloadInfo.id + mDownloadInfo.packageName);
                    return;
                }
                if (mInputStream == null) {
                    mDownloadInfo.currentState = STATE_ERROR;
                    notifyDownloadStateChange(mDownloadInfo);
                    file.delete();
                    mSavedDownloadTask.remove(mDownloadInfo.id + mDownloadInfo.packageName);
                    return;
                }
                //拿到文件的输入流，及目标源
                fos = new FileOutputStream(file, true);
                byte[] buffer = new byte[1024];
                int length;
                long time = 0;
                // The state test is evaluated after each read. A pause therefore stops the loop
                // after at most one more chunk, and the bytes of that final read are not written.
                while ((length = mInputStream.read(buffer)) != -1 && mDownloadInfo.currentState == STATE_DOWNLOADING) {
                    //开始读写操作
                    fos.write(buffer, 0, length);
                    fos.flush();

                    mDownloadInfo.currentPosition += length;
                    mDownloadInfo.downloadPress = getTextPress(mDownloadInfo.currentPosition, mDownloadInfo.size);


                    // Progress is sent at most about once per 1200 ms, except when currentPosition
                    // equals the total size, so observers always see completion. Because time
                    // starts at 0, the first chunk always notifies. A size that is not numeric
                    // throws here and lands in the catch block.
                    if ((System.currentTimeMillis() - time) < 1200 && mDownloadInfo.currentPosition != Integer.parseInt(mDownloadInfo.size)) {
                        continue;
                    }
                    time = System.currentTimeMillis();
                    notifyDownloadProgressChange(mDownloadInfo);
                }

                // Success requires the byte length on disk to equal the declared size. For
                // example, 3145728 bytes on disk against size "3145728" takes the success branch.
                long mFileSize = file.length();
                loadFromSDFile(file.getPath());
                long size = Long.parseLong(mDownloadInfo.size);
                if (mFileSize == size) {


                    // A file of 1024 bytes or less is treated as an error even when it matches the
                    // declared size.
                    if (mFileSize > 1024) {

                        mDownloadInfo.currentState = STATE_SUCCESS;
                        notifyDownloadStateChange(mDownloadInfo);
                        installApk(mDownloadInfo.filePath);
                    } else {
                        mDownloadInfo.currentState = STATE_ERROR;
                        notifyDownloadStateChange(mDownloadInfo);
                        file.delete();
                    }


                } else {
                    // The loop ended before the file was complete. A pause keeps the partial file
                    // for resuming, STATE_NONE (a delete) removes it, and anything else, such as
                    // the stream ending early, counts as an error.
                    if (mDownloadInfo.currentState == STATE_PAUSE) {
                        notifyDownloadStateChange(mDownloadInfo);
                    } else if (mDownloadInfo.currentState == STATE_NONE) {
                        notifyDownloadStateChange(mDownloadInfo);
                        file.delete();
                    } else {
                        mDownloadInfo.currentState = STATE_ERROR;
                        notifyDownloadStateChange(mDownloadInfo);
                        file.delete();//删除下载文件
                    }


                }


            } catch (Exception e) {
                // Any exception, including parse failures on size and I/O errors, marks the
                // download failed and discards the partial file, so the next start begins from
                // zero.
                mDownloadInfo.currentState = STATE_ERROR;
                notifyDownloadStateChange(mDownloadInfo);
                file.delete();//删除下载文件
            } finally {

                IOUtils.close(fos);
                IOUtils.close(mInputStream);
            }

            // Runs on every path except the null-stream return, which already removed the entry.
            mSavedDownloadTask.remove(mDownloadInfo.id + mDownloadInfo.packageName);


        }
    }


    /**
     * Opens the package installer for the file through a file URI. FLAG_ACTIVITY_NEW_TASK is what
     * allows startActivity from a context that is not an activity.
     */
    public void installApk(String file) {
        //启动intent 意图开启安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(file)),
                "application/vnd.android.package-archive");
        UiUtils.getContext().startActivity(intent);
    }

    /**
     * Formats a bytes-per-second count, using MB/S at or above 1048576 and KB/S otherwise. For
     * example, 1572864 gives "1.50MB/S" and 512 gives "0.50KB/S".
     */
    public String getNetSpeed(int size) {
        DecimalFormat df = new DecimalFormat("0.00");
        String pro = "";
        if (size >= 1048576) {

            pro = df.format(size / 1024f / 1024f) + "MB/S";
        } else {
            pro = df.format(size / 1024f) + "KB/S";
        }
        return pro;
    }

    /**
     * 获取网络下载进度的String
     *
     * @param currentPosition 已下载的字节数
     * @param size 文件总字节数
     * @return 形如 "已下载/总大小" 的进度文本
     */
    private String getTextPress(int currentPosition, String size) {
        // Each half picks MB at or above 1048576 bytes and KB below that, with two decimals. For
        // example, currentPosition 524288 and size "2097152" give "512.00KB/" plus "2.00MB", which
        // is "512.00KB/2.00MB".
        DecimalFormat df = new DecimalFormat("0.00");
        String pro = "";
        if (currentPosition >= 1048576) {
            pro = df.format(currentPosition / 1024f / 1024f) + "MB/";
        } else {
            pro = df.format(currentPosition / 1024f) + "KB/";
        }

        String pacSize = "";
        if (Integer.parseInt(size) >= 1048576) {

            pacSize += df.format(Integer.parseInt(size) / 1024f / 1024f) + "MB";
        } else {
            pacSize += df.format(Integer.parseInt(size) / 1024f) + "KB";
        }

        return pro + pacSize;
    }

    private String getRedirectUrl(String deplacedUrl) {

        HttpURLConnection conn = null;
        String redirectUrl = null;
        try {

            URL url = new URL(deplacedUrl);
            conn = (HttpURLConnection) url.openConnection();
            // 设置不要自动进行重定向

            conn.setInstanceFollowRedirects(false);
            redirectUrl = conn.getHeaderField("Location");
            conn.disconnect();

        } catch (IOException e) {
            e.printStackTrace();
        }


        return redirectUrl;
    }

    /**
     * Builds the path by appending fname to the external storage root and reads the whole file
     * into a buffer sized by its length. It decodes the bytes as UTF-8 and returns null if any
     * step throws.
     */
    private String loadFromSDFile(String fname) {
        String result = null;
        try {
            File f = new File(Environment.getExternalStorageDirectory().getPath() + fname);

            int length = (int) f.length();
            byte[] buff = new byte[length];
            FileInputStream fin = new FileInputStream(f);
            fin.read(buff);
            fin.close();
            result = new String(buff, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
