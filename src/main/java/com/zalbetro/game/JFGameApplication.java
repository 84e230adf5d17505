package com.zalbetro.game;

import android.app.Application;

import com.zalbetro.game.service.bean.GameInfoBean;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JFGameApplication extends Application {

    /** 本机已安装的应用，由 MyInstallReceiver 维护 */
    public static List<GameInfoBean> mLocalInstallApps = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        UiUtils.init(this);
    }
}
