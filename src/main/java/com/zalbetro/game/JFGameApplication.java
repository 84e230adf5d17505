/*
 * Application subclass that holds a static list of installed apps, backed by CopyOnWriteArrayList
 * so it can be iterated while being changed, and hands itself to UiUtils as soon as it is
 * attached.
 */
package com.zalbetro.game;

import android.app.Application;
import android.content.Context;

import com.zalbetro.game.service.bean.GameInfoBean;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JFGameApplication extends Application {

    /** 本机已安装的应用，由 MyInstallReceiver 维护 */
    public static List<GameInfoBean> mLocalInstallApps = new CopyOnWriteArrayList<>();

    /** 在清单里的广播接收者创建之前就准备好全局 Context */
    @Override
    protected void attachBaseContext(Context base) {
        // The base context is attached first, so UiUtils.init only receives this application once
        // it has a usable Context.
        super.attachBaseContext(base);
        UiUtils.init(this);
    }
}
