/*
 * Keeps the app's installed-game list, the download database and the download manager in step with
 * system package broadcasts. On install it records the package and version in
 * JFGameApplication.mLocalInstallApps and deletes the database row keyed by the app label. It then
 * finds the saved download whose archive declares the same package, marks it installed, stores its
 * id-to-package link and deletes the installer file. On removal it finds the download by the
 * package name stored at install time. It then drops the package from the local list and the
 * database, resets the download to STATE_NONE, removes it from the saved map and deletes its file.
 * Replace broadcasts do nothing.
 */
package com.zalbetro.game.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalbetro.game.JFGameApplication;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.bean.GameInfoBean;
import com.zalbetro.game.service.db.MyDbDao;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.SyncPackageName;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;

import java.io.File;

public class MyInstallReceiver extends BroadcastReceiver {

    /**
     * Taken from the application-wide context when the receiver is constructed, not from the
     * Context passed to onReceive.
     */
    PackageManager mManager = UiUtils.getContext().getPackageManager();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            //应用程序安装完成
            try {
                GameInfoBean myAppInfo = new GameInfoBean();
                // The data URI has the form package:<name>, and its scheme-specific part is the
                // bare name. For example, package:com.example.game gives com.example.game.
                myAppInfo.setPackageName(intent.getData().getEncodedSchemeSpecificPart());
                // If the package can no longer be found, this throws, and the catch below skips
                // all of the bookkeeping.
                PackageInfo packageInfo = mManager.getPackageInfo(intent.getData().getEncodedSchemeSpecificPart(), 0);
                String version = packageInfo.versionName;

                //添加到手机里的应用的版本
                myAppInfo.setGameVersion(version);
                // The display label, not the package name, is the key used for the database delete
                // below.
                String name = packageInfo.applicationInfo.loadLabel(mManager).toString();

                //记录到本地已安装应用列表
                JFGameApplication.mLocalInstallApps.add(myAppInfo);

                //删除数据库中记录
                MyDbDao.getInstance().deleteDownload(name);

                // 下载记录以 游戏id+渠道id 为键：找下载的安装包就是本次安装的包的那条
                DownloadInfo info = null;
                // Every saved download is checked, and when several archives match, the last one
                // iterated wins. getPackageArchiveInfo returns null for a missing or unreadable
                // file, so that entry is skipped.
                for (DownloadInfo saved : DownloadManager.getInstance().mSavedDownloadInfo.values()) {
                    PackageInfo archive = mManager.getPackageArchiveInfo(saved.filePath, 0);
                    if (archive != null && myAppInfo.getPackageName().equals(archive.packageName)) {
                        info = saved;
                    }
                }

                if (info != null) {
                    //安装成功后保存 packagename and id
                    SyncPackageName.getInstance().savePackageName(info.id, intent.getData().getEncodedSchemeSpecificPart());

                    // State and package name are set before listeners are notified, so listeners
                    // see the installed state. The stored packageName is also what the removal
                    // branch compares against later.
                    info.currentState = DownloadManager.STATE_INSTALLED;
                    info.packageName = intent.getData().getEncodedSchemeSpecificPart();
                    DownloadManager.getInstance().notifyDownloadStateChange(info);
                    //判断安装包是否存在
                    File file = new File(info.filePath);
                    // The installer is deleted only once a matching download was found, and the
                    // toast names the game.
                    if (file.exists()) {
                        file.delete();
                        ToastUtils.custom(info.gameName + "安装包已删除");
                    }
                }

            } catch (Exception e) {

            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            //应用卸载成功
            try {
                // 卸载后已查不到该包的 PackageInfo：按安装时记下的包名找下载记录
                DownloadInfo info = null;
                // Matches only entries that went through the install branch, because only that
                // branch sets packageName. The last match wins.
                for (DownloadInfo saved : DownloadManager.getInstance().mSavedDownloadInfo.values()) {
                    if (intent.getData().getEncodedSchemeSpecificPart().equals(saved.packageName)) {
                        info = saved;
                    }
                }
                String name = info == null ? "" : info.gameName;

                //判断我的应用是否有此app
                for (GameInfoBean infoBean : JFGameApplication.mLocalInstallApps) {
                    if (intent.getData().getEncodedSchemeSpecificPart().equals(infoBean.getPackageName())) {
                        //移除本地存储的localinstalapplication
                        JFGameApplication.mLocalInstallApps.remove(infoBean);
                    }
                }

                //删除数据库中记录
                MyDbDao.getInstance().deleteDownload(name);

                // Listeners are notified of STATE_NONE before the entry leaves the saved map.
                if (info != null) {
                    info.currentState = DownloadManager.STATE_NONE;
                    DownloadManager.getInstance().notifyDownloadStateChange(info);
                    // 它的键不是 id+包名，留着的话下载管理里的“下载”按钮就找不到它
                    DownloadManager.getInstance().mSavedDownloadInfo.values().remove(info);
                    File file = new File(info.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
            }

        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            //应用更新成功
        }
    }
}
