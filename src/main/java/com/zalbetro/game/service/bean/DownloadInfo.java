/*
 * Describes one package download and its local .apk location; createFromAppInfo fills a new record
 * from a GameDetailBeanHZ.Result and derives filePath through getFilePath, which relies on
 * createDir.
 */
package com.zalbetro.game.service.bean;

import android.os.Environment;

import com.zalbetro.game.service.manager.DownloadManager;

import java.io.File;

public class DownloadInfo {
    public String id;
    public String name;
    public String packageName;
    public String appIcon;
    public String size;
    public String downloadUrl;
    public String downloadPress;
    public int currentState;
    public int currentPosition;
    public String filePath;
    public String gameName;
    public String packageSize;
    public boolean isErrWeb;


    /**
     * Builds <external storage>/apk/<name>.apk, e.g. name "Chess42com.a.chess" gives
     * .../apk/Chess42com.a.chess.apk, or returns null if the folder cannot be made.
     */
    public static String getFilePath(String name) {
        String rootPath = Environment.getExternalStorageDirectory()
                + "/apk/";

        if (DownloadInfo.createDir(rootPath)) {
            return rootPath + name + ".apk";
        }
        return null;
    }


    /**
     * An existing path that is not a regular file counts as success; otherwise mkdirs decides, and
     * it returns false when a regular file already occupies the path.
     */
    public static boolean createDir(String dir) {
        File f = new File(dir);
        if (f.exists()) {
            if (!f.isFile()) {
                return true;
            }
        }
        return f.mkdirs();
    }


    public static DownloadInfo createFromAppInfo(GameDetailBeanHZ.Result appInfo) {
        DownloadInfo info = new DownloadInfo();
        info.currentPosition = 0;
        info.currentState = DownloadManager.STATE_NONE;
        info.downloadUrl = appInfo.getGAME_URL();
        // Name, row id and package name are joined with no separators, and a null part becomes the
        // text "null"; filePath is null when the folder cannot be created.
        info.filePath = getFilePath(appInfo.getGAME_NAME()+appInfo.getGAME_ROW_ID()+appInfo.getHZ_GAME_PACK_NAME());
        info.id = appInfo.getGAME_ROW_ID();
        info.name = appInfo.getGAME_NAME();
        info.packageName = appInfo.getHZ_GAME_PACK_NAME();
        info.size = "0";
        info.appIcon = appInfo.getGAME_ICON();
        info.packageSize = appInfo.getGAME_SIZE();
        info.gameName = appInfo.getGAME_NAME();
        return info;
    }
}
