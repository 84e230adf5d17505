/*
 * Shows the logged-in user's wallet balance, a paged list of transaction records, and buttons for
 * withdrawing and recharging. Records are fetched one page at a time through the HTTP proxy with
 * the current session. A successful list response sets the balance text and appends its records to
 * mWalletBeanList, which backs the adapter. Pull-to-refresh and later resumes reset to page 1 and
 * clear the list, while load-more only advances the page.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.WalletListBean;
import com.zalbetro.game.service.bean.checkTxAccountBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.MyWalletAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.AddAccountDialog;
import com.zalbetro.game.ui.widget.SetPasswordDialog;
import com.zalbetro.game.ui.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity  implements XListView.IXListViewListener,View.OnClickListener{

    /**
     * Page sent with each list request. It is reset to 1 on refresh or resume and incremented by
     * load-more.
     */
    private int gotopage = 1; //默认当前页码
    private int pageSize = 15; //默认每页显示的数据量

    private XListView mXlist;
    private TextView mWalletType;    //充值状态
    private TextView mWalletAmount;  //可用余额
    private TextView mWalletTake;    //提现
    private TextView mWalletSvae;    //充值

    /**
     * True from onCreate until the first onResume, which only clears it. Every later resume
     * reloads from page 1.
     */
    private boolean isLoading; //首次onResume时不重复加载

    /**
     * Changed only in place (clear, addAll) and followed by notifyDataSetChanged, so the adapter
     * built from it below shows the current records.
     */
    private List<WalletListBean.Result> mWalletBeanList = new ArrayList<>();
    private MyWalletAdapter mWalletAdapter = new MyWalletAdapter(mWalletBeanList);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_my_wallet, true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 on, so dark status-bar icons on the
        // white bar are requested only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        isLoading = true;
    }

    @Override
    protected void findWidgets() {
        mXlist = findView(R.id.my_wallet_xlist);
        mWalletAmount = findView(R.id.wallet_number);
        mWalletTake = findView(R.id.take_money);
        mWalletSvae = findView(R.id.save_money);
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        super.showErrorMessage(errorCode, errorMessage);
        // 6002 clears the session and opens login but keeps this screen open. 6014 also shows the
        // message and finishes it. 6009 (no more records) turns off load-more.
        switch (errorCode) {
            case 6002:// 用户登录
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            case 6009:// 无数据
                // Load-more stays off until onRefresh or a successful page response turns it back
                // on.
                mXlist.setPullLoadEnable(false);
                break;
            case 6014:// 用户登录信息已过期
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mXlist.setAdapter(mWalletAdapter);
        mXlist.setPullRefreshEnable(true);
        mXlist.setPullLoadEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoading) {
            isLoading = false;
        } else {
            // Clearing before the fetch keeps page 1 from being appended onto records already
            // shown when returning from another screen.
            gotopage = 1;
            mWalletBeanList.clear();
            mWalletAdapter.notifyDataSetChanged();
            asyncRetrive();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mXlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions are one ahead of the list, so position - 1 indexes
                // mWalletBeanList and position 1 reads record 0. That record's trade type and
                // related order number go to the detail screen.
                IntentUtils.startAty(MyWalletActivity.this, MyDetailMoneyActivity.class,
                        "tradeType",mWalletBeanList.get(position - 1).getTRADE_TYPE(),
                        "relationOrderNo",mWalletBeanList.get(position - 1).getRELATION_ORDER_NO());
            }
        });

        mXlist.setXListViewListener(this);
        mWalletTake.setOnClickListener(this);
        mWalletSvae.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        ProxyUtils.getHttpProxy().getUserWalletList(this, "/hzTgDetail/financeDetailList", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign, gotopage);
    }

    private void refreshWalletList(WalletListBean bean) {
        if ("0".equals(bean.getOpcode())) {
            // Only the first character, the currency sign, gets the 32-pixel size (span 0 to 1). A
            // balance of 12.50 shows as "￥12.50" with just "￥" enlarged.
            String balance = "￥" + bean.getAccountBalance();
            SpannableString spanString = new SpannableString(balance);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(32);
            spanString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mWalletAmount.setText(spanString);
            // Records are appended, so after page 2 the list holds pages 1 and 2. A non-zero
            // opcode leaves the list, balance and refresh state unchanged.
            mWalletBeanList.addAll(bean.getResult());
            mWalletAdapter.notifyDataSetChanged();
            mXlist.stopRefresh();
            mXlist.setPullLoadEnable(true);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh indicator stops at once rather than when the response arrives. Load-more is
        // re-enabled in case a 6009 reply turned it off.
        mXlist.stopRefresh();
        mXlist.setPullLoadEnable(true);
        gotopage = 1;
        mWalletBeanList.clear();
        mWalletAdapter.notifyDataSetChanged();
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // Only the page advances. Existing records stay, and the next response is appended after
        // them.
        gotopage++;
        asyncRetrive();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_money: // 提现
                //判断是否进行过实名认证并且设置了支付密码
                if (SessionUtils.isUserRealName()) {
                    if (SessionUtils.isPayPassWord()) {
                        ProxyUtils.getHttpProxy().checkLoginUserTxAccount(this, "/draw/checkLoginUserTxAccount", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign);
                    } else {
                        SetPasswordDialog mSetPWDialog = new SetPasswordDialog(this);
                        mSetPWDialog.show();
                    }
                } else {
                    AddAccountDialog mAccountDialog = new AddAccountDialog(this);
                    mAccountDialog.show();
                }
                break;
            case R.id.save_money: // 充值
                IntentUtils.startAty(this, MyRechargeActivity.class);
                break;
        }
    }

    private void refreshcheckTxAccount(checkTxAccountBean bean){
        // With opcode "0", a txAccountFlag of 0 opens MyAccountActivity and any other value opens
        // MyGetCasheActivity. Other opcodes open nothing.
        if("0".equals(bean.getOpcode())){
            int txAccountFlag = bean.getTxAccountFlag();
            if (txAccountFlag==0){
                IntentUtils.startAty(this, MyAccountActivity.class);
            }else{
                IntentUtils.startAty(this, MyGetCasheActivity.class);
            }
        }
    }
}
