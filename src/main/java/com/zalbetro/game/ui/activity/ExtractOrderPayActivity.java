/*
 * Lets the user enter an amount for a discounted game-recharge order and shows the discounted
 * price live, then passes the order to a submit screen. Game name, icon, source, discount and
 * notes come from the launching Intent's extras. A TextWatcher on the amount field limits the
 * input to one dot and two decimals, then recomputes mtotal (the discounted price) and mold (the
 * amount as typed). The calculator dialog can set both values instead. The confirm button checks
 * the fields and a minimum amount kept in the session, then opens the submit screen; when that
 * screen returns result 2, this one closes with result 1.
 */
package com.zalbetro.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.NumberUtilHelper;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.BillofladingDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 提单界面
 */
public class ExtractOrderPayActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Minimum gap in milliseconds between two accepted confirm clicks. A second tap within 1000 ms
     * of the last accepted one does nothing.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    private EditText et_payNum;
    private EditText et_Explain;
    private EditText et_Contact;

    private ImageView img_Calculator;//计算器图标
    private TextView tv_number;
    private TextView tv_OKbutton;
    private TextView tv_type;//首充还是续充
    private TextView gameName;
    private TextView gameDiscount;//游戏折扣
    private TextView gameChannel;//折扣渠道
    private ImageView gameIcon;//游戏头像
    private RelativeLayout ll_info_end;
    private TextView info_content;

    /**
     * mold holds the amount as entered, before the discount. mtotal holds the discounted price
     * rounded to two decimals. Both are sent to the submit screen.
     */
    private float mold;
    private float mtotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_bill_lading, false);
        StatusBarCompat.translucentStatusBar(this);
    }

    @Override
    protected void findWidgets() {

        et_payNum = findView(R.id.info1_paypage);
        et_Explain = findView(R.id.info2_paypage);
        et_Contact = findView(R.id.info3_paypage);

        img_Calculator = findView(R.id.Calculator_icon);
        tv_number = findView(R.id.pay_number);
        tv_OKbutton = findView(R.id.tv_next);
        tv_type = findView(R.id.pay_type);
        gameName = findView(R.id.immediately_login);
        gameDiscount = findView(R.id.zhekou_text);
        gameChannel = findView(R.id.qudao_text);
        gameIcon = findView(R.id.user_icon);
        ll_info_end = findView(R.id.ll_end_paypage);
        info_content = findView(R.id.info_paypage);

    }

    @Override
    protected void initComponent() {
        super.initComponent();

        //显示游戏名称
        gameName.setText(getIntent().getStringExtra("gamename"));
        ImageUtils.setNormalImage(""+getIntent().getStringExtra("gameicon"), gameIcon);
        //加入游戏折扣渠道
        gameChannel.setText(getIntent().getStringExtra("sourceName"));
        //加入折扣详细信息
        if(getIntent().getIntExtra("isShouChong", 0) == 0){//首充
            // The zhekou extra is a discount in tenths, shown as-is. When it is missing it
            // defaults to 1.0.
            gameDiscount.setText("当前折扣 首充"+getIntent().getFloatExtra("zhekou", 1.0F)+"折");
            tv_type.setText("(首充)");
        }else{
            gameDiscount.setText("当前折扣 续充"+getIntent().getFloatExtra("zhekou", 1.0F)+"折");
            tv_type.setText("(续充)");
        }
        //如果有说明就显示
        if(getIntent().getStringExtra("shuoming").equals("")){
            ll_info_end.setVisibility(View.INVISIBLE);
        }else{
            ll_info_end.setVisibility(View.VISIBLE);
            info_content.setText(getIntent().getStringExtra("shuoming"));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_OKbutton.setOnClickListener(this);
        img_Calculator.setOnClickListener(this);

        et_payNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resets the shared counter before countStr runs, because countStr adds to it
                // rather than starting from zero.
                if (s.toString().length() > 0) {
                    counter = 0;
                    // A lone "." becomes "0." with the cursor after the dot. setText fires this
                    // watcher again with the new text.
                    if (s.length() == 1 && s.toString().equals(".")) {
                        et_payNum.setText("0.");
                        et_payNum.setSelection(2);
                    } else if (countStr(s.toString(), ".") > 1) {
                        // The dot just typed goes, wherever the cursor was.
                        et_payNum.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                        et_payNum.setSelection(start);
                    } else if (s.toString().contains(".")) {
                        // More than two decimals removes the last character, e.g. "12.345" becomes
                        // "12.34". The re-entrant call then sees the trimmed text.
                        if (s.toString().split("\\.").length == 2 && s.toString().split("\\.")[1].length() > 2) {
                            et_payNum.setText(s.toString().substring(0, s.length() - 1));
                            et_payNum.setSelection(s.length() - 1);
                        }
                    }
                    //显示最终金额
                    mtotal = Float.valueOf(et_payNum.getText().toString());
                    mtotal = (float) NumberUtilHelper.multiply(mtotal, getIntent().getFloatExtra("zhekou", 1.0F) * 0.1f);
                    //设置保留两位小数
                    DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
                    mtotal = Float.valueOf(df.format(mtotal));
                    String value = String.format("%.2f", mtotal);//保留两位小数
                    //设置金额不同大小字体
                    SpannableString spanString = new SpannableString("￥" + value);
                    // Only the first character, the ￥ sign, gets the 20-pixel size; the digits
                    // keep the TextView's own size.
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(20);
                    spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_number.setText(spanString);

                    //自动确认标准金额
                    mold = Float.valueOf(et_payNum.getText().toString());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * When the response opcode is "0", stores the discount-recharge and order minimums in the
     * session. The confirm button reads the order minimum from there.
     */
    private void refreshSourceByGame(SourceByGameBean bean){
        if ("0".equals(bean.getOpcode())) {
            bean.getExtractRechargeMinMoneyLimit();//提单模式限定
            SessionUtils.putDaichongMin(bean.getDiscountRechargeMinMoneyLimit());//折扣充值下限
            SessionUtils.putTidaiMin(bean.getExtractRechargeMinMoneyLimit());
        }
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        // Requests source data for the game named by the gameRowId extra, sending the app's parent
        // id, user type and sign.
        ProxyUtils.getHttpProxy().findSourceByGame(this, "/hzGame/findSourceByGame_nSess", Constant.appParentId,
               Constant.appParentUserType, Constant.appParentSign,getIntent().getStringExtra("gameRowId"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Calculator_icon:
                //计算器部分，列表中为折扣值
                List<String> myBeanList = new ArrayList<>();

                String discount = ""+getIntent().getFloatExtra("zhekou", 1.0F);//折扣值

                // The dialog gets four copies of the same discount value.
                myBeanList.add(discount);
                myBeanList.add(discount);
                myBeanList.add(discount);
                myBeanList.add(discount);

                new BillofladingDialog(this, myBeanList, getIntent().getFloatExtra("zhekou", 1.0F), new BillofladingDialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(float number, float old) {
                        // Setting the text fires the TextWatcher, which recomputes mtotal and
                        // mold. The lines below then replace those values with the ones the dialog
                        // supplied.
                        et_payNum.setText(String.valueOf(old));

                        String value = String.format("%.2f", number);  //保留两位小数
                        SpannableString spanString = new SpannableString("￥" + value);
                        AbsoluteSizeSpan span = new AbsoluteSizeSpan(20);
                        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_number.setText(spanString);
                        mtotal = number;
                        mold = old;
                    }
                }).show();
                break;

            case R.id.tv_next:
                //金额不能为空
                if (TextUtils.isEmpty(et_payNum.getText().toString())) {
                    ToastUtils.custom("充值金额为空");
                    return;
                }

                //判断渠道类型，不能小于2元
                String qudaoType = getIntent().getStringExtra("sourceType");
                // For this source type only, the amount as typed (not the discounted one) must be
                // at least 2.
                if(qudaoType.equals(Constant.TYPE_SOURCE_XIONGMAOWAN)){
                    float val = Float.valueOf(et_payNum.getText().toString());
                    if(val<2){
                        ToastUtils.custom("充值金额不能小于2元");
                        return;
                    }
                }

                //判断需求
                if (TextUtils.isEmpty(et_Explain.getText().toString())) {
                    ToastUtils.custom("充值要求为空");
                    return;
                }

                //判断联系方式
                if (TextUtils.isEmpty(et_Contact.getText().toString())) {
                    ToastUtils.custom("联系方式为空");
                    return;
                }

                //判断最小提单
                float mtemp_mini = Float.valueOf(SessionUtils.getTidaiMin());
                if(mtotal<mtemp_mini){
                    ToastUtils.custom("最小充值金额"+mtemp_mini+"元");
                    return;
                }

                //activity防止连点机制
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // The time is recorded only when a click passes, so rapid taps do not keep pushing
                // the window forward.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;

                    //打开下个界面
                    Class<ExtractOrderPaySubmitActivity> c = ExtractOrderPaySubmitActivity.class;

                    //内容
                    String hzSourceId = getIntent().getStringExtra("hzSourceId");
                    String gameRowId = getIntent().getStringExtra("gameRowId");
                    String explain = et_Explain.getText().toString();
                    String contact = et_Contact.getText().toString();

                    // PayOrderType 1 marks this order mode for the submit screen. The baidu extra
                    // is passed through unchanged.
                    List<ParamUtils.NameValue> list = ParamUtils.build()
                            .put("PayOrderType", 1)
                            .put("hzSourceId", hzSourceId)
                            .put("gameRowId", gameRowId)
                            .put("total", mtotal)
                            .put("old", mold)
                            .put("explain", explain)
                            .put("contact", contact)
                            .put("baidu", getIntent().getStringExtra("baidu"))
                            .create();
                    // Request code 1; onActivityResult reacts only to the result code.
                    IntentUtils.startAtyForResult(this, c, list, 1);
                }

                break;
        }
    }

    /**
     * Compares each character, as a one-character string, with targets, so only a single-character
     * target can match. Each match is added to the static counter, and the return value is that
     * running total since the last reset.
     */
    public static int countStr(String text, String targets){
        for (int i = 0; i < text.length(); i++) {
            if (String.valueOf(text.charAt(i)).equals(targets)) {
                counter++;
            }
        }
        return counter;
    }
    private static int counter = 0;

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        switch (errorCode) {
            // Opens the login screen and leaves this screen open.
            case 6002:
                IntentUtils.startAty(ExtractOrderPayActivity.this, LoginActivity.class);
                break;
            // Shows the server message, clears all session data, opens login, and closes this
            // screen.
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(ExtractOrderPayActivity.this, LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //下个界面返回2时结束当前界面
        if(resultCode==2){
            Intent i = new Intent();
            setResult(1,i);
            finish();
        }
    }
}
