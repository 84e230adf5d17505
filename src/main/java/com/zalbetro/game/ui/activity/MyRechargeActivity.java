/*
 * Lets the user pick a recharge amount and a payment channel, submits a recharge order, then
 * starts payment from the order response. PayNumber holds the chosen amount as a string, set
 * either by the preset radio buttons or by the custom-amount dialog. pay_type holds the channel, 1
 * or 2, and defaults to 2. The confirm button checks PayNumber and calls submitRechargeOrder;
 * refreshSubmitOrder then either opens an in-app web pay page or starts AlipayService, whose
 * result comes back through mHandler. The activity closes on result code 3, a 9000 status in
 * mHandler, or error 6014.
 */
package com.zalbetro.game.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.pay.alipay.config.AlipayService;
import com.zalbetro.game.pay.alipay.util.PayResult;
import com.zalbetro.game.service.bean.SubmitOrderBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.MyRadioGroup;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.ShareUtils;
import com.zalbetro.game.service.utils.SignUtil;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.PayNumberDialog;

import java.util.List;

public class MyRechargeActivity extends BaseActivity implements View.OnClickListener {

    private TextView buttonOK;

    /**
     * Preset amount buttons, held in a MyRadioGroup that takes RadioGroup's change listener.
     */
    private MyRadioGroup radioGroup;
    private RadioGroup radioGroup_type;
    /**
     * Amount as a decimal string. It is null until the user chooses one and "0" after the custom
     * dialog is cancelled; onClick refuses to submit in either case.
     */
    private String PayNumber;
    /**
     * Channel code, 1 or 2, matching the two cases in onClick and refreshSubmitOrder. Any other
     * value reaches the default toast in onClick.
     */
    private int pay_type;
    private TextView total;
    /**
     * Custom-amount button. Its own click listener sets PayNumber for this choice, not the group's
     * change listener.
     */
    RadioButton customAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_recharge_money,true);
        // White status bar; dark status icons are requested only from API 23.
        StatusBarCompat.setStatusBarColor(this,0xFFFFFFFF);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    protected void findWidgets() {
        radioGroup = findViewById(R.id.MyRadioGroup);
        radioGroup_type = findViewById(R.id.group_type);
        total = findViewById(R.id.total);

        buttonOK = findViewById(R.id.tv_confirm);
        customAmount =  findViewById(R.id.value_6);
    }


    @Override
    protected void initComponent() {
        super.initComponent();
        radioGroup_type.check(R.id.button_zhifubao);
        // pay_type is assigned directly as well as by checking the button, so the default channel
        // is 2 whether or not check() reaches a listener at this point.
        pay_type= 2;
        //获取TextView的文本
        String qu = total.getText().toString();
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(qu);
        // 设置字体大小 （绝对值,单位：像素）
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20);
        // Only the first character is set to 20 px, which is the currency sign in the strings
        // built below. The layout text must be at least one character long for this span to apply.
        sp.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        total.setText(sp);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each preset button stores a fixed amount and redraws the total in one format. For
        // example, value_2 stores "50", formats 50.0 with %.2f as "50.00" and shows "￥50.00" with
        // the sign at 20 px. value_6 has no case here, so selecting it leaves PayNumber unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                rb.getText().toString();
                //获取当前选中项的id
                switch (checkedId) {
                    case R.id.value_1:
                        PayNumber="20";
                        String qu=String.format("%.2f",Float.valueOf(20.0F));
                        qu="￥"+qu;
                        // 创建一个 SpannableString对象
                        SpannableString sp = new SpannableString(qu);
                        // 设置字体大小 （绝对值,单位：像素）
                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20);
                        sp.setSpan(ass, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        total.setText(sp);
                        break;
                    case R.id.value_2:


                        PayNumber="50";
                        String qu2=String.format("%.2f",Float.valueOf(50.0F));
                        qu2="￥"+qu2;
                        // 创建一个 SpannableString对象
                        SpannableString sp2 = new SpannableString(qu2);
                        // 设置字体大小 （绝对值,单位：像素）
                        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(20);
                        sp2.setSpan(ass2, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        total.setText(sp2);
                        break;
                    case R.id.value_3:

                        PayNumber="100";
                        String qu3=String.format("%.2f",Float.valueOf(100.0F));
                        qu3="￥"+qu3;
                        // 创建一个 SpannableString对象
                        SpannableString sp3 = new SpannableString(qu3);
                        // 设置字体大小 （绝对值,单位：像素）
                        AbsoluteSizeSpan ass3 = new AbsoluteSizeSpan(20);
                        sp3.setSpan(ass3, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        total.setText(sp3);
                        break;
                    case R.id.value_4:

                        PayNumber="500";
                        String qu4=String.format("%.2f",Float.valueOf(500.0F));
                        qu4="￥"+qu4;
                        // 创建一个 SpannableString对象
                        SpannableString sp4 = new SpannableString(qu4);
                        // 设置字体大小 （绝对值,单位：像素）
                        AbsoluteSizeSpan ass4 = new AbsoluteSizeSpan(20);
                        sp4.setSpan(ass4, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        total.setText(sp4);
                        break;
                    case R.id.value_5:

                        PayNumber="1000";
                        String qu5=String.format("%.2f",Float.valueOf(1000.0F));
                        qu5="￥"+qu5;
                        // 创建一个 SpannableString对象
                        SpannableString sp5 = new SpannableString(qu5);
                        // 设置字体大小 （绝对值,单位：像素）
                        AbsoluteSizeSpan ass5 = new AbsoluteSizeSpan(20);
                        sp5.setSpan(ass5, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        total.setText(sp5);
                        break;
                }
            }
        });

        customAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户自定义金额按钮响应，弹出dialog请用户输入
                PayNumberDialog mPriorityDialog = new PayNumberDialog(MyRechargeActivity.this,
                        new PayNumberDialog.PriorityListener()           {// 回调函数，用于在Dialog的监听事件触发后刷新UI的显示
                            @Override
                            public void refreshPriorityUI(String string)
                            {
                                // The dialog reports either the literal "back" for cancel or the
                                // text the user entered, and PayNumber takes that raw value before
                                // the branch below.
                                PayNumber=string;
                                // Cancel resets the amount to "0" and shows ￥0.00. onClick then
                                // rejects it as zero rather than submitting an earlier preset
                                // choice.
                                if(PayNumber.equals("back")){
                                    //用户点取消按键

                                    PayNumber="0";
                                    String qu3=String.format("%.2f",Float.valueOf(0));
                                    qu3="￥"+qu3;
                                    // 创建一个 SpannableString对象
                                    SpannableString sp3 = new SpannableString(qu3);
                                    // 设置字体大小 （绝对值,单位：像素）
                                    AbsoluteSizeSpan ass3 = new AbsoluteSizeSpan(20);
                                    sp3.setSpan(ass3, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    total.setText(sp3);



                                }else {
                                    // Any other text is parsed as a double, so a non-numeric
                                    // string throws NumberFormatException here. For example, "88"
                                    // is shown as ￥88.00 while PayNumber keeps "88" unformatted.
                                    double MONEY =Double.valueOf(PayNumber);
                                    String JINE=String.format("%.2f",MONEY);
                                    JINE="￥"+JINE;
                                    // 创建一个 SpannableString对象
                                    SpannableString spJINE = new SpannableString(JINE);
                                    // 设置字体大小 （绝对值,单位：像素）
                                    AbsoluteSizeSpan assJINE = new AbsoluteSizeSpan(20);
                                    spJINE.setSpan(assJINE, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    total.setText(spJINE);
                                }
                            }
                        });
                mPriorityDialog.show();

            }
        });

        // Copies the channel radio choice into pay_type; an id outside the two cases keeps the
        // previous value.
        radioGroup_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.button_weixin:
                        pay_type= 1;
                        break;
                    case R.id.button_zhifubao:
                        pay_type= 2;
                        break;
                }
            }
        });

        buttonOK.setOnClickListener(this);

    }


    @Override
    protected void asyncRetrive() {
        // Nothing is fetched for this screen; the override only defers to the base class.
        super.asyncRetrive();

    }

    @Override
    public void onClick(View view) {
        // Submission needs a non-null, positive PayNumber. null shows the choose-amount toast, and
        // a value of 0 or less returns early. Float.valueOf runs only after the null check and
        // throws on text that is not a number. The two channels send the same request and differ
        // only in the final integer; the order details then return to refreshSubmitOrder.
        switch (view.getId()) {
            case R.id.tv_confirm://提交订单
                switch (pay_type){
                    case 1: //1代表微信支付 20
                        if(PayNumber!=null){
                            if (Float.valueOf(PayNumber) <= 0) {
                                ToastUtils.custom("金额为零");
                                return;
                            }
                            ProxyUtils.getHttpProxy().submitRechargeOrder(this,
                                    "/recharge/submitRechargeOrder",
                                    Constant.appParentId,
                                    Constant.appParentUserType,
                                    SessionUtils.getSession(),
                                    Constant.appParentSign,
                                    PayNumber,
                                    20
                                   );
                        }else{
                            ToastUtils.custom("请选择金额");
                        }

                        break;
                    case 2://2代表支付宝支付 10
                        if(PayNumber!=null){
                            if (Float.valueOf(PayNumber) <= 0) {
                                ToastUtils.custom("金额为零");
                                return;
                            }else {
                                ProxyUtils.getHttpProxy().submitRechargeOrder(this,
                                        "/recharge/submitRechargeOrder",
                                        Constant.appParentId,
                                        Constant.appParentUserType,
                                        SessionUtils.getSession(),
                                        Constant.appParentSign,
                                        PayNumber,
                                        10
                                );
                            }
                        }else{
                            ToastUtils.custom("请选择金额");
                        }

                        break;
                    default:
                        ToastUtils.custom("请选择支付方式");
                        break;

                }

                break;

        }
    }


    /*用来完成提交订单请求*/
    private void refreshSubmitOrder(SubmitOrderBean bean) {
        // Acts only when the opcode is "0". pay_type is read when the response is handled, so the
        // branch follows the channel selected at that moment.
        if ("0".equals(bean.getOpcode())) {
            if(pay_type==1){
                String url="https://app.pay.example/wxpay/h5";
                // SignUtil.getSign takes a name array and a value array built from the app
                // identity constants, the session, and the order number and amount returned by the
                // server. The signature is then sent as a query parameter alongside those same
                // values.
                String sign = SignUtil.getSign(new String[]{"appParentId", "appParentUserType", "session","orderNo","payMoney"},
                        new String[]{"","",Constant.appParentId,Constant.appParentUserType + "",SessionUtils.getSession(),bean.getOrderNo(),bean.getPayMoney()});

                String newurl=url+"?"+"appParentId="+Constant.appParentId+"&"+"appParentUserType="+Constant.appParentUserType+"&"+"session="+SessionUtils.getSession()
                +"&"+"sign="+sign+"&"+"orderNo="+bean.getOrderNo()+"&"+"payMoney="+bean.getPayMoney();

                // The web screen gets the assembled address and a title as named parameters. It
                // opens only when ShareUtils.isWeixinAvilible returns true; otherwise a toast asks
                // the user to install the required app first.
                List<ParamUtils.NameValue> list = ParamUtils.build()
                        .put("url", newurl)
                        .put("title", "支付")
                        .create();
                if(ShareUtils.isWeixinAvilible(this)){//已安装微信
                    IntentUtils.startAty(this, WebviewActivity.class, list);
                } else{
                    ToastUtils.custom("请先去安装微信");
                }

            }else {
                //支付宝支付
                AlipayService.PARTNER = bean.getPARTNER();
                AlipayService.SELLER = bean.getSELLER();
                // The private key arrives in four parts and is joined in order 1 to 4. Partner,
                // seller and key are written to static fields of AlipayService before it is
                // constructed, so they remain set for any later instance too.
                AlipayService.RSA_PRIVATE = (bean.getRSA_PRIVATE1() + bean.getRSA_PRIVATE2()+ bean.getRSA_PRIVATE3()+ bean.getRSA_PRIVATE4());
                AlipayService ali = new AlipayService(this, mHandler, AlipayService.PARTNER, AlipayService.SELLER, AlipayService.RSA_PRIVATE);
                // The amount passed is the locally chosen PayNumber, not the payMoney from the
                // response. mHandler, passed to the constructor, is where the outcome is handled.
                ali.pay(bean.getOrderNo(), "支付宝支付", PayNumber);
            }
        }


    }


    /**
     * Built in a field initializer, so it is bound to the thread that creates the activity.
     * Message what 1 carries the raw result string that PayResult parses; other messages are
     * ignored. A 9000 status closes the screen, while any other status only shows a failure toast
     * and leaves the user here to try again.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                    } else {
                        //支付失败
                        Toast.makeText(MyRechargeActivity.this,"支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen with result code 3 closes this activity; the request code is not
        // checked.
        switch (resultCode){
            case 3:
                finish();//支付成功后关闭页面
                break;
        }
    }


    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // Only two codes are handled. 6002 opens login without closing this screen. 6014 shows the
        // server message, clears the stored session and finishes, so back navigation cannot return
        // here signed out. Other codes are ignored.
        switch (errorCode) {
            case 6002://未登录
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            case 6014://清除登录状态并重新登录
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(MyRechargeActivity.this,LoginActivity.class);
                finish();
                break;
        }
    }
}
