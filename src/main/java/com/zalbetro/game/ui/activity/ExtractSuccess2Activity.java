/*
 * Shows a fixed success screen after a balance payment. Its confirm-back button finishes the
 * activity. The status bar is white, with dark icons from API level 23 (M) on.
 */
package com.zalbetro.game.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.ui.base.BaseActivity;

/**
 * Description:余额支付成功界面
 */

public class    ExtractSuccess2Activity extends BaseActivity implements View.OnClickListener {

    private TextView mbuttonback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_pay_success2,true);
        StatusBarCompat.setStatusBarColor(this, 0xffffffff);//设置。状态栏色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mbuttonback = findView(R.id.tv_confirm_back);
    }

    /**
     * Given an empty body, so the base class back action never runs from the title bar.
     */
    @Override
    public void onBackClick(View v) {
    }

    @Override
    protected void initComponent() {
        super.initComponent();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The confirm-back button is the only control here that closes the screen.
        mbuttonback.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_confirm_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed by returning true; every other key goes to the base
        // class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
