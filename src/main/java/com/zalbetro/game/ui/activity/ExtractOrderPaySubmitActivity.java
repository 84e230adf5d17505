/*
 * Lets the user pay for an order through one of three channels chosen in a radio group, then opens
 * the success screen. A confirm click first updates the local pay history. It then either places
 * the order at once (types 20 and 10) or, for type 30, checks the account balance and asks for a
 * password. The chosen type is kept in type_pay, so refreshRechargeOrder can pick the next payment
 * step when the order result arrives. The confirm button is disabled on click and turned back on
 * by the callbacks, errors or the password-setup dialog. Result code 3 from the success screen is
 * passed upward as 2.
 */
package com.zalbetro.game.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.pay.alipay.config.AlipayService;
import com.zalbetro.game.pay.alipay.util.PayResult;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.bean.PayHistotyBaen;
import com.zalbetro.game.service.bean.RechargeOrderBean;
import com.zalbetro.game.service.db.MyDbDao;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.SignUtil;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.GitCashDialog;
import com.zalbetro.game.ui.widget.PasswordAccountDialog;

import java.net.URLEncoder;

/**
 * Description:提现订单支付
 *
 */

public class ExtractOrderPaySubmitActivity extends BaseActivity implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private RadioButton rb_zhifubao;
    private RadioButton rb_weixin;
    private RadioButton rb_yu;
    private RadioGroup myRadioGroup;
    private TextView tv_confirm;
    private TextView tv_money;
    /**
     * Pay channel of the pending order: 20 for radio_botton1, 10 for radio_botton2, 30 for
     * radio_botton3. It stays 0 until a confirm click sets it.
     */
    private int type_pay;
    /**
     * Read from the "total" and "old" extras, 0 when absent. Both are sent to the server as float
     * strings, so 30f becomes "30.0".
     */
    private float mtotal;
    private float mold;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult result = new PayResult((String) msg.obj);
                    result.getResult();
                    String resultStatus = result.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        IntentUtils.startAtyForResult(ExtractOrderPaySubmitActivity.this, ExtractSuccessActivity.class, "hzSourceId", getIntent().getStringExtra("hzSourceId"), 1);
                    }


                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_order_pay, false);
        StatusBarCompat.translucentStatusBar(this);//设置。状态栏色
    }

    @Override
    protected void findWidgets() {
        myRadioGroup = findView(R.id.group_type);
        rb_weixin = findView(R.id.radio_botton1);
        rb_zhifubao = findView(R.id.radio_botton2);
        rb_yu = findView(R.id.radio_botton3);
        tv_confirm = findView(R.id.tv_confirm_pay);
        tv_money = findView(R.id.order_money);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Setting the same listener again only replaces the one set in initListener, so repeated
        // resumes add nothing.
        tv_confirm.setOnClickListener(this);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mtotal = getIntent().getFloatExtra("total", 0);
        // Uses Float.toString, so 12.5 shows as ￥12.5 and 30 as ￥30.0.
        tv_money.setText("￥" + mtotal);
        mold = getIntent().getFloatExtra("old", 0);
        // Radio button 2 is preselected, so a confirm without touching the group pays with type
        // 10.
        myRadioGroup.check(R.id.radio_botton2);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_confirm.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_pay:
                // Blocks repeat orders while a request or dialog is pending; showErrorMessage and
                // the result callbacks turn it back on.
                tv_confirm.setClickable(false);
                String hzSourceId;
                String gameRowId;
                String qufu = "";
                String playerName = "";

                hzSourceId = getIntent().getStringExtra("hzSourceId");
                gameRowId = getIntent().getStringExtra("gameRowId");
                // Session values are URL-encoded before they go into the request.
                qufu = URLEncoder.encode(SessionUtils.getQufu());//区服必填
                playerName = URLEncoder.encode(SessionUtils.getPlayerName());
                String orderRemarks = "";
                // The explain and contact extras are encoded only when present; otherwise they are
                // sent as empty strings rather than null.
                if (getIntent().getStringExtra("explain") != null) {
                    orderRemarks = URLEncoder.encode(getIntent().getStringExtra("explain"));

                }
                String contact = "";
                if (getIntent().getStringExtra("contact") != null) {
                    contact = URLEncoder.encode(getIntent().getStringExtra("contact"));
                }
                String baidu = "";
                baidu = getIntent().getStringExtra("baidu");

                //处理下支付历史记录
                if (MyDbDao.getInstance().getPayHistotyList().size() > 3) {
                    //删除最早的一条（列表最新的在前）
                    MyDbDao.getInstance().deletePayHistory(MyDbDao.getInstance().getPayHistotyList().get(MyDbDao.getInstance().getPayHistotyList().size() - 1));
                }
                // The list is fetched again on every pass, so it reflects deletions from earlier
                // passes. An entry matches when both its game row id and its channel name equal
                // the current ones. A match is removed so the record added below replaces it.
                // Example: with 4 records the step above drops one, a match drops another, and the
                // add leaves 3.
                for (int i = 0; i < MyDbDao.getInstance().getPayHistotyList().size(); i++) {//如果这条信息已存在，则删除这条再添加这条
                    if (MyDbDao.getInstance().getPayHistotyList().get(i).getGameRowID().equals(getIntent().getStringExtra("gameRowId"))
                            && MyDbDao.getInstance().getPayHistotyList().get(i).getGameQudao().equals(SessionUtils.getSourceName())) {
                        MyDbDao.getInstance().deletePayHistory(MyDbDao.getInstance().getPayHistotyList().get(i));
                    }
                }
                //添加
                PayHistotyBaen histotyBaen = new PayHistotyBaen();
                histotyBaen.setGameName(SessionUtils.getGameName());
                histotyBaen.setGameID(SessionUtils.getPlayerGameID());
                histotyBaen.setGameQudao(SessionUtils.getSourceName());
                histotyBaen.setGameIcon(SessionUtils.getGameIcon());
                histotyBaen.setGameRowID(getIntent().getStringExtra("gameRowId"));
                histotyBaen.setHzSourceId(getIntent().getStringExtra("hzSourceId"));
                // Saved before any order request, so the record stays even if the payment later
                // fails or is cancelled.
                MyDbDao.getInstance().addPayHistory(histotyBaen);

                // radio_botton1 sends pay type 20 and radio_botton2 sends type 10, both with the
                // session game account. radio_botton3 takes the balance path.
                switch (myRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.radio_botton1:


                        ProxyUtils.getHttpProxy().rechargeOrder(this, "/orders/rechargeOrder", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign,
                                SessionUtils.getGameZhanghao(), SessionUtils.getZhanghaoMima(), qufu, playerName, gameRowId, hzSourceId, mold + "", mtotal + "", orderRemarks, contact, 20, baidu);
                        // Stored so refreshRechargeOrder can choose the payment step for this
                        // order.
                        type_pay = 20;

                        break;
                    case R.id.radio_botton2:


                        ProxyUtils.getHttpProxy().rechargeOrder(this, "/orders/rechargeOrder", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign,
                                SessionUtils.getGameZhanghao(), SessionUtils.getZhanghaoMima(), qufu, playerName, gameRowId, hzSourceId, mold + "", mtotal + "", orderRemarks, contact, 10, baidu);


                        type_pay = 10;

                        break;
                    case R.id.radio_botton3:
                        //检查是否设置提现密码
                        if (SessionUtils.isPayPassWord()) {
                            //验证余额是否充足
                            ProxyUtils.getHttpProxy().checkHzAccountBalance(this, "/orders/checkHzAccountBalance", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign,
                                    mtotal + "", 30);
                            // The balance check carries type 30. The order itself is placed only
                            // after the password dialog shown in refreshcheckHzbalance.
                            type_pay = 30;

                        } else {

                            // No pay password is set yet, so the dialog leads to
                            // SetPasswordActivity. No request is made, so the button is turned
                            // back on right away.
                            new PasswordAccountDialog(this, new PasswordAccountDialog.PriorityListener() {
                                @Override
                                public void refreshPriorityUI(int number) {
                                    IntentUtils.startAty(ExtractOrderPaySubmitActivity.this, SetPasswordActivity.class);
                                }
                            }).show();
                            tv_confirm.setClickable(true);
                        }


                        break;
                }

                break;

            default:
                break;
        }
    }

   

    /**
     * 余额验证成功  进入输入密码弹窗
     *
     * @param bean
     */
    private void refreshcheckHzbalance(PasswordBean bean) {
        // Opcode "0" means the balance check passed; any other opcode does nothing in this method.
        if ("0".equals(bean.getOpcode())) {

            //余额验证成功
            tv_confirm.setClickable(true);
            // On confirm, the order is placed with pay type 30 and the same fields as onClick,
            // except the game account. Here that account is URL-encoded and, for PayOrderType 2,
            // taken from the playerID extra.
            new GitCashDialog(this, new GitCashDialog.PriorityListener() {
                @Override
                public void refreshPriorityUI(String number) {
                    //确认输入密码

                    String qufu = "";
                    String playerName = "";
                    String hzSourceId;
                    String gameRowId;
                    hzSourceId = getIntent().getStringExtra("hzSourceId");
                    gameRowId = getIntent().getStringExtra("gameRowId");
                    qufu = URLEncoder.encode(SessionUtils.getQufu());//区服必填
                    playerName = URLEncoder.encode(SessionUtils.getPlayerName());
                    String orderRemarks = "";
                    if (getIntent().getStringExtra("explain") != null) {
                        orderRemarks = URLEncoder.encode(getIntent().getStringExtra("explain"));
                    }
                    String contact = "";
                    if (getIntent().getStringExtra("contact") != null) {
                        contact = URLEncoder.encode(getIntent().getStringExtra("contact"));
                    }
                    String gameAccount;
                    // PayOrderType defaults to 0, so the session game account is used unless the
                    // extra is exactly 2.
                    if (getIntent().getIntExtra("PayOrderType", 0) == 2) {
                        gameAccount = URLEncoder.encode(getIntent().getStringExtra("playerID"));
                    } else {
                        gameAccount = URLEncoder.encode(SessionUtils.getGameZhanghao());
                    }

                    String baidu = "";
                    baidu = getIntent().getStringExtra("baidu");

                    ProxyUtils.getHttpProxy().rechargeOrder(ExtractOrderPaySubmitActivity.this, "/orders/rechargeOrder", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign,
                            gameAccount, SessionUtils.getZhanghaoMima(), qufu, playerName, gameRowId, hzSourceId, mold + "", mtotal + "", orderRemarks, contact, 30, baidu);
                }
            }).show();
        }
    }

    /**
     * 获取签名回调
     *
     * @param bean
     */
    private void refreshRechargeOrder(RechargeOrderBean bean) {

        // Only opcode "0" goes on; the button is turned back on at the end of that branch.
        if ("0".equals(bean.getOpcode())) {
            if (type_pay == 10) {//支付宝
                AlipayService.PARTNER = bean.getPARTNER();
                AlipayService.SELLER = bean.getSELLER();
                // The key is rebuilt by joining its four parts in order. It is stored with partner
                // and seller in AlipayService's static fields before the instance is built.
                AlipayService.RSA_PRIVATE = bean.getRSA_PRIVATE1() + bean.getRSA_PRIVATE2() + bean.getRSA_PRIVATE3() + bean.getRSA_PRIVATE4();
                // mHandler is handed over, and its case 1 handles the pay result string.
                AlipayService ali = new AlipayService(this, mHandler, AlipayService.PARTNER, AlipayService.SELLER, AlipayService.RSA_PRIVATE);
                ali.pay(bean.getOrderNo(), "支付宝支付", bean.getOrderFee() + "");
            } else if (type_pay == 20) {//微信  h5
                String[] valueName = new String[]{
                        "appParentId",
                        "appParentUserType",
                        "session",
                        "orderNo",
                        "payMoney",
                };

                String[] value = new String[]{
                        "",
                        "",
                        Constant.appParentId,
                        "" + Constant.appParentUserType,
                        SessionUtils.getSession(),
                        bean.getOrderNo(),
                        bean.getOrderFee() + "",
                };

                // SignUtil builds the sign from the name and value arrays. It is sent in the query
                // string together with the same fields.
                String sign = SignUtil.getSign(valueName, value);

                String url = "http://app.example/wxpay/h5" +
                        "?appParentId=" + Constant.appParentId +
                        "&appParentUserType=" + Constant.appParentUserType +
                        "&session=" + SessionUtils.getSession() +
                        "&sign=" + sign +
                        "&orderNo=" + bean.getOrderNo() +
                        "&payMoney=" + bean.getOrderFee();

                // The payment page opens in WebviewActivity with a fixed title; this branch opens
                // no success screen itself.
                IntentUtils.startAty(this, WebviewActivity.class,
                        ParamUtils
                                .build()
                                .put("url", url)
                                .put("title", "支付")
                                .create()
                );


            } else if (type_pay == 30) {//余额

                // Balance payments need no outside step, so the success screen opens directly with
                // request code 1.
                IntentUtils.startAtyForResult(this, ExtractSuccessActivity.class, "hzSourceId", getIntent().getStringExtra("hzSourceId"), 1);
            }
            tv_confirm.setClickable(true);
        }
    }


    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // The base handling runs first. The button is then turned back on for every error code, so
        // another attempt is possible.
        super.showErrorMessage(errorCode, errorMessage);
        tv_confirm.setClickable(true);
        switch (errorCode) {

            // 6014 clears the whole session, opens login and closes this screen. 6002 opens login
            // but keeps this screen on the stack.
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                this.finish();
                break;
            case 6002:
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            // 6025 and 6027 show fixed messages; the 6027 message asks the user to pay with one of
            // the other two channels.
            case 6025:
                ToastUtils.custom("账号不归属，请重输账号");
                break;
            case 6027:
                ToastUtils.custom("余额不足，请使用微信或支付宝");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 comes from ExtractSuccessActivity's look button. It is passed to this
        // screen's caller as 2, and this screen closes. requestCode is not checked, so any child
        // that returns 3 has the same effect.
        if (resultCode == 3) {
            Intent i = new Intent();
            setResult(2, i);
            finish();
        }
    }


}
