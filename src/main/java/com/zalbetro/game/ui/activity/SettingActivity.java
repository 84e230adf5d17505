/*
 * Shows the app's version text and offers a manual update check that sends the app's resource ids
 * and version strings to a version-check endpoint. A NewVersionBean with opcode "0" and a
 * non-empty download link opens an update prompt that receives mHandler. Any other reply opens the
 * main screen. The handler is how that prompt can later close this screen: a message with what ==
 * closeUpdate opens the main screen and finishes this one.
 */
package com.zalbetro.game.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.NewVersionBean;
import com.zalbetro.game.service.utils.DialogUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.StringUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    private TextView mCheckUpdate;
    private TextView mNewAppVersion;
    /**
     * An anonymous Handler created on the main thread; only closeUpdate is acted on, and any other
     * what value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case closeUpdate:
                    // Unlike the fallback in refreshNewVersion, this path also finishes the
                    // settings screen, so back does not return to it.
                    startActivity(new Intent(SettingActivity.this, MainActivityNew.class));
                    finish();
                    break;
            }
        }
    };
    /**
     * A compile-time constant, which is why the switch above can use it as a case label even
     * though it is declared later.
     */
    public static final int closeUpdate = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_setting_new, true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void findWidgets() {
        mNewAppVersion = findView(R.id.new_app);
        mCheckUpdate = findView(R.id.check_update);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The shown version comes from a string resource, not from the package manager, so it must
        // be kept in step with the build by hand.
        mNewAppVersion.setText(UiUtils.getString(R.string.appShowVersion));
    }

    @Override
    protected void initListener() {
        super.initListener();

        mCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No session is sent, only resource strings: parent id, user type, sign, master
                // version and app version, in that order.
                ProxyUtils.getHttpProxy().newVersionCheck(SettingActivity.this, "/appVersion/newVersionCheck_nSess", UiUtils.getString(R.string.appParentId), UiUtils.getString(R.string.appParentUserType), UiUtils.getString(R.string.appParentSign), UiUtils.getString(R.string.appMasterVersion), UiUtils.getString(R.string.appVersion));
            }
        });
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    private void refreshNewVersion(NewVersionBean newVersionBean) {
        // The && short-circuits, so getResult() is read only when the opcode is "0"; an empty or
        // missing download link is treated the same as no update.
        if ("0".equals(newVersionBean.getOpcode()) && !StringUtils.isEmpty((newVersionBean.getResult().getDownloadLink()))) {
            DialogUtils.showUpdateTip(this, newVersionBean, mHandler);
        } else {
            // This screen is not finished here, so back from the main screen returns to settings.
            startActivity(new Intent(this, MainActivityNew.class));
        }
    }
}
