/*
 * Final real-name screen. It shows the account and real name saved in the session by
 * RealNameAuth2Activity, with the middle of the ID masked. Pressing back returns result code 3 so
 * the earlier steps can close.
 */
package com.zalbetro.game.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.ui.base.BaseActivity;

/**
 * 实名认证
 */

public class RealNameAuth3Activity extends BaseActivity implements View.OnClickListener {

    private TextView mUserId;
    private TextView mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_real_name_3, true);
        StatusBarCompat.setStatusBarColor(this, 0xffffffff);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mUserId = findView(R.id.user_id);
        mUserName = findView(R.id.user_name);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mUserId.setText(SessionUtils.getUserAccount());
        mUserName.setText(SessionUtils.getUserRealName());
        StringBuffer buffer = new StringBuffer(mUserId.getText());
        // Replaces characters 5 to 12 with eight stars. StringBuffer.replace cuts the end down to
        // the text's length. An 18-character ID keeps its first 5 and last 5 characters, and a
        // 10-character value becomes its first 5 characters plus 8 stars. Text shorter than 5
        // characters makes replace throw.
        buffer.replace(5,13,"********");
        mUserId.setText(buffer.toString());
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackClick(View v) {
        Intent i = new Intent();
        setResult(3, i);
        finish();
    }
}
