/*
 * Sends a game's package name and game ID to the server through a lazily created shared instance.
 * savePackageName posts the request onto the UI thread via UiUtils, passes this instance to the
 * HTTP proxy as the callback target, and adds the app parent ID, user type and sign read from
 * string resources.
 */
package com.zalbetro.game.service.utils;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.NewVersionBean;

/**
 * 同步游戏包名
 */

public class SyncPackageName {

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SyncPackageName getInstance() {
        if (instance == null) {
            instance = new SyncPackageName();
        }

        return instance;
    }

    private static SyncPackageName instance;


    public void savePackageName(final String gameId, final String packageName) {
        // 把自身代码放入主线程执行
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Arguments go in the proxy's order: path, the three resource strings, then
                // packageName before gameId.
                ProxyUtils.getHttpProxy().saveGamePackName(SyncPackageName.this , "/appManage/findGamePackName_nSess"
                        , UiUtils.getString(R.string.appParentId)
                        , UiUtils.getString(R.string.appParentUserType)
                        , UiUtils.getString(R.string.appParentSign)
                        , packageName,gameId
                );
            }
        });
    }



    private void refreshSaveGamePackName(NewVersionBean bean) {



    }

    protected void showErrorMessage(Integer errorCode, String errorMessage) {

    }
}
