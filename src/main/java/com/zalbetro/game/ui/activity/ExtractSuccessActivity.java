/*
 * Shows the payment-success screen and, on load, asks the server for a prompt text tied to the
 * hzSourceId extra. The prompt and its title stay invisible until a non-empty text arrives. The
 * look button returns result code 3 and finishes, which ExtractOrderPaySubmitActivity turns into
 * result 2 for its own caller. The back key and the title back control are both disabled, so that
 * button is the normal way out.
 */
package com.zalbetro.game.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.OrderPrompBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

/**
 * Description:  支付成功界面
 */

public class ExtractSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView mbuttonLook;
    private TextView mPayExplain;
    private RelativeLayout mtitleExplain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_pay_success, true);
        StatusBarCompat.setStatusBarColor(this, 0xffffffff);//设置。状态栏色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mbuttonLook = findView(R.id.tv_confirm_look);
        mPayExplain = findView(R.id.pay_explain);
        mtitleExplain = findView(R.id.ll_info_end);
    }

    @Override
    public void onBackClick(View v) {
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // Hidden with INVISIBLE, which keeps their layout space, so nothing shows before the
        // prompt request returns.
        mPayExplain.setVisibility(View.INVISIBLE);
        mtitleExplain.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mbuttonLook.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        // The prompt request is keyed by the hzSourceId extra that ExtractOrderPaySubmitActivity
        // passed in.
        ProxyUtils
                .getHttpProxy()
                .FindOrderPromp(
                        this,
                        "/rechargePrompt/wapFindOrderPrompt",
                        Constant.appParentId,
                        Constant.appParentUserType,
                        SessionUtils.getSession(), Constant.appParentSign,
                        getIntent().getStringExtra("hzSourceId"), 1);
    }

    private void refreshOrderPromp(OrderPrompBean bean) {
        // Any opcode other than "0" leaves the views as initComponent set them. Null and empty
        // text both keep them hidden; for example, "" has length 0 and falls to the else branch.
        if ("0".equals(bean.getOpcode())) {
            if (bean.getResult().getPROMPT_CONTENT() == null) {
                mPayExplain.setVisibility(View.INVISIBLE);
                mtitleExplain.setVisibility(View.INVISIBLE);
            } else if (bean.getResult().getPROMPT_CONTENT().length() > 0) {
                mPayExplain.setVisibility(View.VISIBLE);
                mtitleExplain.setVisibility(View.VISIBLE);
                mPayExplain.setText(bean.getResult().getPROMPT_CONTENT());
            } else {
                mPayExplain.setVisibility(View.INVISIBLE);
                mtitleExplain.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_look:
                Intent i = new Intent();
                // Result code 3 tells ExtractOrderPaySubmitActivity to pass result 2 up and close
                // as well.
                setResult(3, i);
                finish();
                break;


        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // Unlike the submit screen, super.showErrorMessage is not called, so codes not listed here
        // get no reaction from this method.
        switch (errorCode) {
            case 6009://没提示
                mPayExplain.setVisibility(View.INVISIBLE);
                mtitleExplain.setVisibility(View.INVISIBLE);
                break;
            // 6014 clears the session, opens login and finishes this screen; 6002 opens login
            // without finishing it.
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                this.finish();
                break;
            case 6002:
                IntentUtils.startAty(this, LoginActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed, so leaving needs the look button; other keys reach
        // the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
