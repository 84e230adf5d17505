/*
 * Shows the details of one balance transaction. asyncRetrive requests it through the HTTP proxy,
 * keyed by the intent extras tradeType and relationOrderNo, and refreshFinanceDetail fills six
 * text fields when the opcode is "0". Error codes 6002 and 6014 send the user to login, and 6014
 * also clears the session and finishes this screen.
 */
package com.zalbetro.game.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.FinanceDetailBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

/****
 * 余额交易详情
 */
public class MyDetailMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * In order: amount, income or expense, time, related order number, balance after, remark.
     */
    private TextView infobutton1,infobutton2,infobutton3,infobutton4,infobutton5,infobutton6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_detail_money, true);
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        infobutton1 = findView(R.id.text_info_1);
        infobutton2 = findView(R.id.text_info_2);
        infobutton3 = findView(R.id.text_info_3);
        infobutton4 = findView(R.id.text_info_4);
        infobutton5 = findView(R.id.text_info_5);
        infobutton6 = findView(R.id.text_info_6);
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

        ProxyUtils.getHttpProxy().findFinanceDetail(
                MyDetailMoneyActivity.this,"/hzTgDetail/findFinanceDetail",
                Constant.appParentId,
                Constant.appParentUserType,
                SessionUtils.getSession(),
                Constant.appParentSign,
                getIntent().getIntExtra("tradeType",0),
                getIntent().getStringExtra("relationOrderNo"));
    }

    /**
     * 显示余额明细
     */
    private void refreshFinanceDetail(FinanceDetailBean bean) {
        // Any other opcode leaves the fields as the layout defines them.
        if ("0".equals(bean.getOpcode())) {
            // 交易金额
            infobutton1.setText(""+bean.getResult().getTRADE_MONEY());
            // 交易类型
            if(bean.getResult().getTRADE_TYPE()<200)
            {
                infobutton2.setText("收入");
            }else {
                infobutton2.setText("支出");
            }
            // 交易时间
            infobutton3.setText(bean.getResult().getCREATE_TIME());
            // 关联单号
            infobutton4.setText(bean.getResult().getRELATION_ORDER_NO());
            // 交易后余额
            infobutton5.setText(""+bean.getResult().getTRADE_MONEY_AFTER());
            // 备注
            if(bean.getResult().getREMARK()!=null)
            {
                infobutton6.setText(bean.getResult().getREMARK());
            }else {
                infobutton6.setText("无备注");
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void showErrorMessage(final Integer errorCode, final String errorMessage) {
        // Same handling as the account list for 6002 and 6014; other codes are ignored.
        switch (errorCode) {
            case 6002:
                IntentUtils.startAty(this,LoginActivity.class);
                break;
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this,LoginActivity.class);
                this.finish();
                break;
            default:
                break;
        }
    }
}
