/*
 * Shows one notice's title, time and content. asyncRetrive requests the detail with the session
 * and the "rowid" and "MessageId" strings from the launching intent. A response passed to
 * refreshNoticeDetail fills the three text views and is kept in mNoticeDeatilBean.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.NoticeInfoDetailBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {

    public TextView mTitle;
    public TextView mTime;
    public TextView mContent;

    public NoticeInfoDetailBean mNoticeDeatilBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_notice_detail,true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // Dark status-bar icons are requested only from API 23, where
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists, so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    protected void findWidgets() {
        mTitle=findView(R.id.notice_detail_title);
        mTime =findView(R.id.notice_detail_time);
        mContent=findView(R.id.notice_detail_content);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        // Both ids come from the intent extras. If the screen was started without them,
        // getStringExtra returns null and null is passed on.
        ProxyUtils.getHttpProxy().getNoticeDetail(this,"/notice/findPlayerMessageDetail",Constant.appParentId,Constant.appParentUserType,SessionUtils.getSession(),Constant.appParentSign,getIntent().getStringExtra("rowid"),getIntent().getStringExtra("MessageId"));
    }
    private void refreshNoticeDetail(NoticeInfoDetailBean bean) {
            // No opcode is checked here. Each text is read from bean.getResult(), which is
            // expected to be non-null.
            mNoticeDeatilBean=bean;
            mTitle.setText(bean.getResult().getMessageTitle());
            mContent.setText(bean.getResult().getMessageContent());
            mTime.setText(bean.getResult().getCreateTime());

    }
    @Override
    public void onClick(View v) {

    }
    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // 6002 opens login without clearing the session or closing this screen, while 6014 clears
        // the session and finishes. Super is not called, so other codes get no handling here.
        switch (errorCode) {
            case 6002:// 用户登录
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            case 6014:// 用户登录信息已过期
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;
        }
    }
}
