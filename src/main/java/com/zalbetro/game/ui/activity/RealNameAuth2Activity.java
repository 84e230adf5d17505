/*
 * Second step of real-name verification. It shows the name and ID passed from
 * RealNameAuth1Activity, and the user either submits them to the server or goes back to re-enter
 * them. In refreshGetUserInfo, a reply with opcode "0" saves both values in the session, opens
 * RealNameAuth3Activity and finishes this screen. Result code 3 from RealNameAuth3Activity is
 * passed up as 4 so the earlier step can close too.
 */
package com.zalbetro.game.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.UserCenterRealNameBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 实名认证 再次确认
 */

public class RealNameAuth2Activity extends BaseActivity implements View.OnClickListener {

    private TextView mNextButtom;
    private TextView mUserName;
    private TextView mUserId;
    private TextView mLastButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_real_name_2, true);
        StatusBarCompat.setStatusBarColor(this, 0xffffffff);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mUserId = findView(R.id.user_id);
        mUserName = findView(R.id.user_name);
        mNextButtom = findView(R.id.tv_bind_next);
        mLastButton = findView(R.id.tv_bind_Last);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The values come only from the extras set by RealNameAuth1Activity. A missing extra
        // leaves that field empty.
        mUserId.setText(getIntent().getStringExtra("id"));
        mUserName.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mNextButtom.setOnClickListener(this);
        mLastButton.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_next:
                String name = mUserName.getText().toString();
                try {
                    // The name is URL-encoded as UTF-8 for the request. If encoding throws, the
                    // raw name is sent.
                    name = URLEncoder.encode(name,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // If the session already marks the user as verified, only a toast is shown and no
                // request is sent.
                if (SessionUtils.isUserRealName()){
                    ToastUtils.custom("已实名认证");
                }else {
                    // The ID goes out exactly as displayed, without encoding, along with the
                    // session and the app constants.
                    ProxyUtils.getHttpProxy().getRealName(this,"/player/checkRealName",Constant.appParentId,Constant.appParentUserType,SessionUtils.getSession(),Constant.appParentSign,name,mUserId.getText().toString());
                }
                break;
            case R.id.tv_bind_Last:
                // Starts a fresh first step with empty fields, then closes this one.
                IntentUtils.startAty(this,RealNameAuth1Activity.class);
                this.finish();
                break;
        }
    }

    protected void refreshGetUserInfo(UserCenterRealNameBean bean){
        // Only opcode "0" saves and moves on; other opcodes do nothing here.
        if (bean.getOpcode().equals("0")){
            // The session gets the unencoded display texts. RealNameAuth3Activity reads these same
            // values back.
            SessionUtils.putUserAccount(mUserId.getText().toString());
            SessionUtils.putUserRealName(mUserName.getText().toString());
            IntentUtils.startAty(this,RealNameAuth3Activity.class);
            RealNameAuth2Activity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is what RealNameAuth3Activity's back handler sets. It is passed on as 4 with the
        // same data.
        if (resultCode == 3){
            setResult(4,data);
            RealNameAuth2Activity.this.finish();
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // Code 6002 opens login and keeps this screen. Code 6014 also shows the message, clears
        // the session and finishes this screen. Other codes are ignored.
        switch (errorCode) {
            case 6002:
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                RealNameAuth2Activity.this.finish();
                break;
        }
    }
}
