/*
 * Lets the user enter a game account and a recharge amount for one game channel, shows the
 * discounted amount to pay, and moves on to the order-submit screen. Game, channel and ids arrive
 * as intent extras. On load, either the saved session values are restored and the account is
 * checked at once, or the recharge history is fetched and its account is checked. Pressing next
 * sets isNext and checks the account; a successful check with no discount change fetches the
 * game's sources, and that reply calls Next(), which validates the input and starts
 * ExtractOrderPaySubmitActivity. baiduType, neednomey, zhekou, isGuishu and isNext are shared
 * across these callbacks, and a result code of 2 from the submit screen opens the order list.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.PlayerUserAccountRightBean;
import com.zalbetro.game.service.bean.RechargeGameHistoryBean;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.AccountErrDialog;
import com.zalbetro.game.ui.widget.DiscountChangeDialog;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ExtractOrderPayFalseActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Static, so it is shared by every instance; only countStr adds to it, and the amount watcher
     * sets it to zero before counting.
     */
    private static int counter = 0;
    /**
     * Channel recharge mode sent as the last argument of checkPlayerUserAccount and saved with
     * putSourceBaiduType. "0" means not chosen.
     */
    private String baiduType = "0";
    private EditText et_playerID;
    private EditText et_Money;
    //底部显示信息
    private TextView et_Contact;
    private RelativeLayout ll_info_end;
    private TextView tv_OKbutton;
    private TextView tv_number;
    private TextView tv_type;
    private TextView gameName;
    private TextView gameChannel;
    private TextView gameDiscount;
    private ImageView gameIcon;
    /**
     * Amount to pay after the discount, rounded to two decimals; Next() checks it against the
     * session minimum and sends it as total.
     */
    private float neednomey = 0;//需要充值的钱
    /**
     * Discount in 折 units, where 10 means full price and 9.5 gives a rate of 0.95; only the amount
     * watcher reads it, and only while no account check has succeeded.
     */
    private float zhekou = (float) 10;
    private LinearLayout lLayout;
    private RadioGroup radioGroup;//百度穿渠道
    private RadioGroup radioGroup2;//当乐传渠道
    /**
     * Last player ID sent for an account check; the focus listener skips the lookup while the
     * field still holds this value.
     */
    public String oldID = "";
    /**
     * Set true only by the next button; cleared when the source lookup is sent, when a discount
     * change is shown, or on error 6025.
     */
    private boolean isNext;//游戏归属返回之后是否继续下一步
    /**
     * Set true by an account check with opcode "0" and false by error 6025; Next() refuses to
     * order while it is false.
     */
    private boolean isGuishu;//是否归属
    /**
     * Null until an account check succeeds; while it is null, the amount watcher falls back to
     * zhekou.
     */
    private PlayerUserAccountRightBean myUserAccountRight;
    public DiscountChangeDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局文件
        super.onCreateView(R.layout.activity_bill_lading_false, false);
        StatusBarCompat.translucentStatusBar(this);

    }

    @Override
    protected void findWidgets() {
        et_playerID = findView(R.id.info1_paypage);
        et_Money = findView(R.id.info2_paypage);
        et_Contact= findView(R.id.info3_paypage);
        ll_info_end= findView(R.id.ll_info_end);
        tv_OKbutton= findView(R.id.tv_next);
        tv_number= findView(R.id.pay_number);
        tv_type= findView(R.id.pay_type);
        gameName= findView(R.id.immediately_login);
        gameChannel= findView(R.id.qudao_text);
        gameDiscount= findView(R.id.zhekou_text);
        gameIcon= findView(R.id.user_icon);
        lLayout= findView(R.id.ll_mide_paypage);

        // Both channel groups write baiduType; only the group matching sourceType is shown, with
        // its first option preselected and the middle layout pushed down 80 px to make room.
        String qudaoType = getIntent().getStringExtra("sourceType");
        radioGroup=findViewById(R.id.MyRadioGroup);
        if(qudaoType != null && qudaoType.equals(Constant.TYPE_SOURCE_BAIDU)){
            radioGroup.setVisibility(View.VISIBLE);
            radioGroup.check(R.id.value_1);
            baiduType = "1";
            lLayout.setPadding(0, 80, 0, 0);
        }else{
            radioGroup.setVisibility(View.GONE);
        }

        radioGroup2=findViewById(R.id.MyRadioGroup2);
        if(qudaoType != null && qudaoType.equals(Constant.TYPE_SOURCE_DANGLE)){
            radioGroup2.setVisibility(View.VISIBLE);
            radioGroup2.check(R.id.value_11);
            baiduType = "1";
            lLayout.setPadding(0, 80, 0, 0);
        }else{
            radioGroup2.setVisibility(View.GONE);
        }
        gameName.setText(getIntent().getStringExtra("gamename"));
        // Prefixing "" turns a missing extra into the text "null" rather than passing null.
        ImageUtils.setNormalImage(""+getIntent().getStringExtra("gameicon"),gameIcon);
        gameChannel.setText(getIntent().getStringExtra("sourceName"));

        // The discount extra is shown with the 折 suffix added; without it the view keeps its
        // layout text.
        if (getIntent().getStringExtra("zhekou") != null) {
            String discount = getIntent().getStringExtra("zhekou");
            gameDiscount.setText( discount + "折");
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The info block stays hidden until a history remark or a saved pay explanation fills it.
        ll_info_end.setVisibility(View.INVISIBLE);
        oldID = "";
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_OKbutton.setOnClickListener(this);
        // Checks the account when the ID field loses focus with a changed, non-empty value; isNext
        // is not touched here, so this lookup advances to ordering only if a next press is still
        // pending.
        et_playerID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !oldID.equals(et_playerID.getText().toString())) {
                    //内容和原来的不一样才查询
                    String hzSourceId = getIntent().getStringExtra("hzSourceId");
                    String gameRowId = getIntent().getStringExtra("gameRowId");
                    String playerId = et_playerID.getText().toString();
                    if (playerId.length() > 0) {
                        oldID = et_playerID.getText().toString();
                        ProxyUtils.getHttpProxy().checkPlayerUserAccount(ExtractOrderPayFalseActivity.this,
                                "/orders/checkPlayerUserAccount",
                                Constant.appParentId,
                                Constant.appParentUserType,
                                SessionUtils.getSession(),
                                Constant.appParentSign,
                                URLEncoder.encode(playerId),
                                hzSourceId,
                                gameRowId,
                                baiduType);
                    }
                }

            }
        });


        et_Money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field runs nothing, so neednomey and the shown total keep their
                // last values.
                if (s.toString().length() > 0) {
                    // countStr adds onto the static counter, so it is zeroed here to count only
                    // the dots in the current text.
                    counter = 0;
                    // A lone "." becomes "0." with the cursor after the dot.
                    if (s.length() == 1 && s.toString().equals(".")) {
                        et_Money.setText("0.");
                        et_Money.setSelection(2);
                    } else if (countStr(s.toString(), ".") > 1) {
                        // The dot just typed goes, wherever the cursor was.
                        et_Money.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                        // For example, "1.2." with start 3 and count 1 becomes "1.2" and the
                        // cursor goes back to 3; setText fires this watcher again for the
                        // corrected text.
                        et_Money.setSelection(start);
                    } else if (s.toString().contains(".") && (s.toString().split("\\.")).length == 2 && s.toString().split("\\.")[1].length() > 2) {
                        // With more than two decimals the last character is cut, so "1.234"
                        // becomes "1.23".
                        et_Money.setText(s.toString().substring(0, s.length() - 1));
                        et_Money.setSelection(s.length() - 1);
                    }
                    // Reads the field again rather than s, so the corrected text is what gets
                    // parsed.
                    neednomey = Float.valueOf(et_Money.getText().toString());
                    // Before any successful account check, zhekou from history or its default of
                    // 10 is used; for example, 100 at 9.5 gives 100 * 0.95 = 95.
                    if(myUserAccountRight == null){
                        float rate = zhekou * 0.1f;
                        neednomey = neednomey*rate ;
                    }else{
                        // After a check, the server's map decides: rechargeDiscount when isTip is
                        // "true", otherwise disCount, with the 折 suffix stripped before parsing.
                        String qu = "";
                        if(myUserAccountRight.getDisCountMap().getIsTip().equals("true")){
                             qu = myUserAccountRight.getDisCountMap().getRechargeDiscount().replace("折","");
                        }else{
                            qu = myUserAccountRight.getDisCountMap().getDisCount().replace("折","");
                        }

                        float num = Float.valueOf(qu);

                        neednomey = neednomey*num*0.1f;
                    }
                    // US symbols keep a dot as the decimal separator so Float.valueOf can parse
                    // the rounded text; for example, 94.999 becomes "95.00".
                    DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
                    neednomey = Float.valueOf(df.format(neednomey));
                    String value = String.format("%.2f", neednomey);
                    SpannableString spanString = new SpannableString("￥" + value);
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(20);
                    // Only the ￥ sign, character 0, gets the 20 px size span.
                    spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_number.setText(spanString);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Baidu options map value_1, value_2 and value_3 to "1", "2" and "3".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                radioButton.getText().toString();
                switch (checkedId) {
                    case R.id.value_1:
                        baiduType = "1";
                        break;
                    case R.id.value_2:
                        baiduType = "2";
                        break;
                    case R.id.value_3:
                        baiduType = "3";
                        break;
                }
            }
        });

        // This group maps value_11 and value_12 to "1" and "2", writing the same baiduType as the
        // Baidu group.
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                radioButton.getText().toString();
                switch (checkedId) {
                    case R.id.value_11:
                        baiduType = "1";
                        break;
                    case R.id.value_12:
                        baiduType = "2";
                        break;

                }
            }
        });

    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        String hzSourceId = getIntent().getStringExtra("hzSourceId");
        String gameRowId = getIntent().getStringExtra("gameRowId");
        String isCloseHistory = getIntent().getStringExtra("isCloseHistory");//是否取消查询历史
        String gameZhanghao = getIntent().getStringExtra("gameZhanghao");
        // Only the presence of isCloseHistory matters; its value is never read.
        if (isCloseHistory != null) {

            String qudaoType = getIntent().getStringExtra("sourceType");
            if(qudaoType != null && qudaoType.equals(Constant.TYPE_SOURCE_BAIDU)){
               baiduType = SessionUtils.getSourceBaiduType();
                // A saved "0" means nothing was chosen, so Baidu falls back to "2" and Dangle to
                // "1".
                if(baiduType.equals("0")){
                    baiduType = "2";
                    radioGroup.check(R.id.value_2);
                }
            }
            if(qudaoType != null && qudaoType.equals(Constant.TYPE_SOURCE_DANGLE)){
                baiduType = SessionUtils.getSourceBaiduType();
                if(baiduType.equals("0")){
                    baiduType = "1";
                }
            }

             // Both groups are checked so whichever one is visible matches baiduType; "3" exists
             // only in the Baidu group.
             if(baiduType.equals("2")){
                radioGroup.check(R.id.value_2);
                radioGroup2.check(R.id.value_12);
             }else if(baiduType.equals("1")){
                 radioGroup.check(R.id.value_1);
                 radioGroup2.check(R.id.value_11);
             }else if(baiduType.equals("3")){
                 radioGroup.check(R.id.value_3);
             }

            et_playerID.setText(gameZhanghao);
            // Setting oldID to the restored account stops the focus listener from checking it a
            // second time.
            oldID = gameZhanghao;
            // An empty saved explanation keeps the info block hidden.
            if (SessionUtils.getPayExplain().equals("")) {
                ll_info_end.setVisibility(View.INVISIBLE);
            } else {
                ll_info_end.setVisibility(View.VISIBLE);
                et_Contact.setText(SessionUtils.getPayExplain());
            }
            // Checks the restored account straight away; isNext is still false here, so no order
            // is started by the reply.
            ProxyUtils.getHttpProxy().checkPlayerUserAccount(ExtractOrderPayFalseActivity.this,
                    "/orders/checkPlayerUserAccount",
                    Constant.appParentId,
                    Constant.appParentUserType,
                    SessionUtils.getSession(),
                    Constant.appParentSign,
                    URLEncoder.encode(gameZhanghao),
                    hzSourceId,
                    gameRowId,
                    baiduType);
        } else {
            // Without isCloseHistory, the recharge history supplies the account, discount and
            // remark.
            ProxyUtils.getHttpProxy().findRechargeGameHistory(this,
                    "/orders/findRechargeGameHistory",
                    Constant.appParentId,
                    Constant.appParentUserType,
                    SessionUtils.getSession(),
                    Constant.appParentSign,
                    hzSourceId,
                    gameRowId
            );

        }
    }


    /**
     * Applies an account check with opcode "0": it stores the bean for the amount watcher, marks
     * the account as belonging, shows first or repeat recharge with its discount, recomputes the
     * payable amount, and advances to the source lookup when a next press is pending and no
     * discount change needs showing. Any other opcode leaves all state unchanged.
     */
    protected void refreshPlayerUserAccountRight(PlayerUserAccountRightBean bean) {
        if ("0".equals(bean.getOpcode())) {

            myUserAccountRight = bean;

            isGuishu = true;

            // An isTip of "true" means the discount has changed: the label shows rechargeDiscount,
            // and a dialog shows the change from disCount.
            if (bean.getDisCountMap().getIsTip().equals("true")) {
                //等于true的时候 取getRechargeDiscount（充值折扣）
                if (bean.getDisCountMap().getFirstOrContinueRechargeFlag() == 1) {
                    gameDiscount.setText("首充" + bean.getDisCountMap().getRechargeDiscount());
                    tv_type.setText("(首充)");
                } else {
                    gameDiscount.setText("续充" + bean.getDisCountMap().getRechargeDiscount());
                    tv_type.setText("(续充)");
                }


                String str = "折扣从" + bean.getDisCountMap().getDisCount() + "变成" + bean.getDisCountMap().getRechargeDiscount();
                String qu = bean.getDisCountMap().getDisCount().replace("折","");
                zhekou = Float.valueOf(qu);
                ShowDialog(str);
                // The user reads of the change and presses next again.
                isNext = false;
            } else {
                //等于false的时候 取getDisCount（折扣）
                if (bean.getDisCountMap().getFirstOrContinueRechargeFlag() == 1) {
                    gameDiscount.setText("首充" + bean.getDisCountMap().getDisCount());
                    tv_type.setText("(首充)");
                } else {
                    gameDiscount.setText("续充" + bean.getDisCountMap().getDisCount());
                    tv_type.setText("(续充)");
                }
            }



            // Recomputes the total with the new discount the same way the amount watcher does; for
            // example, 50 at rechargeDiscount 8折 gives 40.00.
            String amount = et_Money.getText().toString();
            if (!TextUtils.isEmpty(amount)) {
                neednomey = Float.valueOf(amount);
                String qu = "";
                if(bean.getDisCountMap().getIsTip().equals("true")){
                     qu = bean.getDisCountMap().getRechargeDiscount().replace("折","");
                }else{
                     qu = bean.getDisCountMap().getDisCount().replace("折","");
                }
                float num = Float.valueOf(qu);
                neednomey = neednomey*num*0.1f;
                DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
                neednomey = Float.valueOf(df.format(neednomey));
                //算折扣后
                String value = String.format("%.2f", neednomey);
                SpannableString spanString = new SpannableString("￥" + value);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(20);
                spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_number.setText(spanString);
            }
            //下一步
            if (!bean.getDisCountMap().getIsTip().equals("true") && isNext) {
                isNext = false;
                ProxyUtils.getHttpProxy().findSourceByGame(this,
                        "/hzGame/findSourceByGame_nSess",
                        Constant.appParentId,
                        Constant.appParentUserType,
                        Constant.appParentSign,
                        getIntent().getStringExtra("gameRowId")
                );
            }
        }
    }


    /**
     * The dialog is held in a field of this screen, so only the most recent one stays referenced.
     */
    public void ShowDialog(String str){
        dialog = new DiscountChangeDialog(this);
        dialog.show();
        dialog.setInfo(str);
    }


    /**
     * Fills the screen from the recharge history: remark, discount label, zhekou and, if the
     * player has a history, the account, the channel mode and an account check for it. A null
     * remark only sets the text to 暂无 and skips the rest.
     */
    private void refreshRechargeGameHistory(RechargeGameHistoryBean bean) {
        if ("0".equals(bean.getOpcode())) {
            if (bean.getBeforeRechargeRemark() != null) {
                // A remark of one character or less counts as none.
                if (bean.getBeforeRechargeRemark().length() > 1) {
                    ll_info_end.setVisibility(View.VISIBLE);
                    et_Contact.setText(bean.getBeforeRechargeRemark());
                } else {
                    ll_info_end.setVisibility(View.INVISIBLE);
                }
                if (bean.getDisCountMap().getFirstOrContinueRechargeFlag() == 1) {
                    // Unlike the account check, this label adds the 折 suffix itself.
                    gameDiscount.setText("首充" + bean.getDisCountMap().getDisCount() + "折");
                    tv_type.setText("(首充)");
                } else {
                    gameDiscount.setText("续充" + bean.getDisCountMap().getDisCount() + "折");
                    tv_type.setText("(续充)");
                }

                if (bean.getDisCountMap().getDisCount() != null) {
                    String qu = bean.getDisCountMap().getDisCount().replace("折","");
                     zhekou = Float.valueOf(qu);
                }
                if (bean.getPlayerHistory() != null) {
                    et_playerID.setText(bean.getPlayerHistory().getRechargeAccount());
                    String hzSourceId = getIntent().getStringExtra("hzSourceId");
                    String gameRowId = getIntent().getStringExtra("gameRowId");
                    et_playerID.getText().toString();
                    // oldID matches the filled account, so losing focus does not send a duplicate
                    // check.
                    oldID = bean.getPlayerHistory().getRechargeAccount();
                    String encodedPlayerId = URLEncoder.encode(et_playerID.getText().toString());

                    // The saved mode is applied to both groups; "3" has no match in the second
                    // group.
                    if (bean.getPlayerHistory().getBaiduRechargeFlag() != null) {
                         baiduType = bean.getPlayerHistory().getBaiduRechargeFlag();

                             if(baiduType.equals("2")){
                                 radioGroup.check(R.id.value_2);
                             }else if(baiduType.equals("1")){
                                 radioGroup.check(R.id.value_1);
                             }else if(baiduType.equals("3")){
                                 radioGroup.check(R.id.value_3);
                             }

                               if(baiduType.equals("1")){
                                   radioGroup2.check(R.id.value_11);
                               }else if(baiduType.equals("2")){
                                   radioGroup2.check(R.id.value_12);
                               }
                    }

                    // Its reply goes through the same account handling as a typed ID, but isNext
                    // is untouched, so ordering waits for the next button.
                    ProxyUtils.getHttpProxy().checkPlayerUserAccount(ExtractOrderPayFalseActivity.this,
                            "/orders/checkPlayerUserAccount",
                            Constant.appParentId,
                            Constant.appParentUserType,
                            SessionUtils.getSession(),
                            Constant.appParentSign,
                            encodedPlayerId,
                            hzSourceId,
                            gameRowId,baiduType);

                }
            } else {
                et_Contact.setText("暂无");
            }
        }
    }


    /**
     * Stores the channel minimums in the session, where Next() reads the daichong one, then calls
     * Next() only when a result exists.
     */
    private void refreshSourceByGame(SourceByGameBean response) {
        if ("0".equals(response.getOpcode())) {
            if(response.getDiscountRechargeMinMoneyLimit() != null){
                SessionUtils.putDaichongMin(response.getDiscountRechargeMinMoneyLimit());
            }
            if(response.getExtractRechargeMinMoneyLimit() != null){
                SessionUtils.putTidaiMin(response.getExtractRechargeMinMoneyLimit());
            }

            if (response.getResult() == null) {
                ToastUtils.custom("无渠道信息");
            } else {
                Next();
            }
        }
    }

    /**
     * Validates and starts the order: the account and amount must be filled, the XIONGMAOWAN
     * channel needs at least 2, the discounted neednomey must reach the session minimum, and the
     * account must have been checked as belonging. It then saves the order details to the session
     * and opens ExtractOrderPaySubmitActivity with request code 1.
     */
    public void Next(){
        //下单

        if (TextUtils.isEmpty(et_playerID.getText().toString())) {
            ToastUtils.custom("充值账号为空");
        } else {
            if (TextUtils.isEmpty(et_Money.getText().toString())) {
                ToastUtils.custom("充值金额为空");
            } else {

                String qudaoType = getIntent().getStringExtra("sourceType");
                if(qudaoType.equals(Constant.TYPE_SOURCE_XIONGMAOWAN)){
                    //判断最小
                    float val = Float.valueOf(et_Money.getText().toString());
                    if(val < 2){
                        ToastUtils.custom("充值金额不能小于2元");
                        return;
                    }
                }

                // The minimum is compared with the amount after discount: 10 at 9折 gives 9.00,
                // which fails a minimum of 10.
                float mtemp_mini = Float.valueOf(SessionUtils.getDaichongMin());
                if(neednomey<mtemp_mini){
                    ToastUtils.custom("最小充值金额"+mtemp_mini+"元");
                }else{

                    if(!isGuishu){
                        ToastUtils.custom("账号不归属，请重新输入账号");
                    }else{
                        String hzSourceId = getIntent().getStringExtra("hzSourceId");
                        String gameRowId = getIntent().getStringExtra("gameRowId");
                        String playerId = et_playerID.getText().toString();

                        SessionUtils.putPlayerGameID(playerId);
                        SessionUtils.putGameZhekou(gameDiscount.getText().toString());
                        SessionUtils.putSearchPay("1");
                        SessionUtils.putGameName(getIntent().getStringExtra("gamename"));
                        SessionUtils.putGameIcon(getIntent().getStringExtra("gameicon"));
                        SessionUtils.putSourceName(getIntent().getStringExtra("sourceName"));

                        SessionUtils.putSourceType(qudaoType);
                        SessionUtils.putSourceBaiduType(baiduType);//百度充值状态

                        SessionUtils.putHzSourceId(hzSourceId);
                        SessionUtils.putGameRowId(gameRowId);
                        // Order flag "2" and PayOrderType 2 mark this as a direct order.
                        SessionUtils.putOrderFlag("2");

                        if (ll_info_end.getVisibility() == View.VISIBLE) {
                            SessionUtils.putPayExplain(et_Contact.getText().toString());
                        } else {
                            SessionUtils.putPayExplain("");
                        }

                        // old carries the amount as typed, while total carries the discounted
                        // neednomey.
                        float oldmoeny = Float.valueOf(et_Money.getText().toString());
                        SessionUtils.putGameZhanghao( et_playerID.getText().toString());
                        // A direct order has no game password, server or role: drop those of an
                        // earlier "提单" order so the pay screen does not send them with this one.
                        SessionUtils.putZhanghaoMima("");
                        SessionUtils.putQufu("");
                        SessionUtils.putPlayerName("");
                         Class<ExtractOrderPaySubmitActivity> c = ExtractOrderPaySubmitActivity.class;
                         List<ParamUtils.NameValue> list = ParamUtils.build()
                                 .put("PayOrderType", 2)
                                 .put("hzSourceId", hzSourceId)
                                 .put("gameRowId", gameRowId)
                                 .put("total", neednomey)
                                 .put("old", oldmoeny)
                                 .put("playerID", playerId)
                                 .put("gamename", getIntent().getStringExtra("gamename"))
                                 .put("gameicon", getIntent().getStringExtra("gameicon"))
                                 .put("sourceName", getIntent().getStringExtra("sourceName"))
                                 .put("baidu", baiduType)
                                 .create();
                         // Request code 1; only the result code is checked in onActivityResult.
                         IntentUtils.startAtyForResult(this, c, list, 1);
                    }
                }
            }
        }
    }

    /**
     * Next does not order directly: it checks the account with isNext set, and the replies chain
     * through refreshPlayerUserAccountRight and refreshSourceByGame to Next().
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_next:
                //下一步

                //查询账号归属
                String hzSourceId = getIntent().getStringExtra("hzSourceId");
                String gameRowId = getIntent().getStringExtra("gameRowId");
                String playerId = et_playerID.getText().toString();

                String encodedPlayerId = URLEncoder.encode(et_playerID.getText().toString());
                if (playerId.length() > 0 && !playerId.equals("")) {
                    String qudaoType = getIntent().getStringExtra("sourceType");
                    // The 2 yuan minimum for this channel is checked before the account lookup and
                    // again in Next(); an empty amount is left to Next()'s own check.
                    if(qudaoType.equals(Constant.TYPE_SOURCE_XIONGMAOWAN) && !TextUtils.isEmpty(et_Money.getText().toString())){
                        //判断最小
                        float val = Float.valueOf(et_Money.getText().toString());
                        if(val < 2){
                            ToastUtils.custom("充值金额不能小于2元");
                            return;
                        }
                    }

                    // Arms the pending step so a matching account reply goes on to the source
                    // lookup.
                    isNext = true;
                    ProxyUtils.getHttpProxy().checkPlayerUserAccount(ExtractOrderPayFalseActivity.this,
                            "/orders/checkPlayerUserAccount",
                            Constant.appParentId,
                            Constant.appParentUserType,
                            SessionUtils.getSession(),
                            Constant.appParentSign,
                            encodedPlayerId,
                            hzSourceId,
                            gameRowId,
                            baiduType);
                } else {
                     ToastUtils.custom("请输入账号");
                }



                break;

        }
    }


    /**
     * Adds the number of characters in target equal to str onto the static counter and returns the
     * running total; only a one-character str can match. Callers zero counter first, as the amount
     * watcher does.
     */
    public static int countStr(String target, String str) {
        for (int i = 0; i < target.length(); i++) {
            if (String.valueOf(target.charAt(i)).equals(str)) {
                counter++;
            }
        }
        return counter;
    }


    /**
     * 6002 opens login, 6014 shows the message, clears the session and leaves this screen for
     * login, and 6025 marks the account as not belonging and cancels any pending next. Other codes
     * are ignored here.
     */
    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        switch (errorCode) {
            case 6002:
                IntentUtils.startAty(this, LoginActivity.class);
                break;

            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;

            case 6025:
                new AccountErrDialog(this).show();
                isGuishu = false;
                isNext = false;
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the submit screen opens the order list and closes this screen; any
        // other result leaves this screen as it was.
        if(resultCode == 2){
            IntentUtils.startAty(this, MyOrderActivity.class);
            finish();
        }
    }
}
