/*
 * Collects a game account, password, server and role name for a recharge order, asks the server to
 * check the account and its discount, then hands the order on to the payment screen. Setup reads
 * game, channel and discount details from the launching intent. asyncRetrive either checks an
 * account passed in the intent or loads the recharge history to prefill the form. Pressing next
 * sets isNext and sends an account check; only a successful reply in refreshPlayerUserAccountRight
 * calls Next, which validates the fields, saves them to the session and starts
 * ExtractOrderPayActivity. A result code of 1 from that screen opens the order list and closes
 * this one.
 */
package com.zalbetro.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.PlayerUserAccountRightBean;
import com.zalbetro.game.service.bean.RechargeGameHistoryBean;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.AccountErrDialog;

import java.net.URLEncoder;
import java.util.List;

/**
 * 提交充值信息
 */
public class ExtractOrderActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lLayout;
    /**
     * Set when the next button starts an account check, so the matching successful reply continues
     * to Next; cleared once it does, on each load, and when showErrorMessage handles code 6025.
     */
    private boolean isNext;
    private EditText myGameAccount;
    private EditText myAccountPassword;
    private EditText myServerID;
    private EditText myRoleName;
    private TextView mNextButton;
    private TextView mLaberChannel;
    private TextView mLaberDiscount;
    private TextView mGameName;
    private ImageView mGameIcon;
    /**
     * Stays "0" in this class; it is sent with every account check and stored in the session by
     * Next.
     */
    private String baiduType="0";//游戏是否是百度类型
    private String qudaoType="";//充值渠道
    private int isShouChong;//首充为0,续充为1
    /**
     * Numeric part of the discount text, e.g. "8.5折" parses to 8.5; passed on to the payment
     * screen.
     */
    private float zhekou;//折扣
    private int isCheck;//是否需要检查账号
    private boolean isGuishu;//账号状态是否正常
    private String mShuoMing="";//说明
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.fragment_paypage_layout, false);
        StatusBarCompat.translucentStatusBar(this);
    }

    @Override
    protected void findWidgets() {
        this.myGameAccount = findView(R.id.info1_paypage);
        this.myAccountPassword = findView(R.id.info2_paypage);
        this.myServerID = findView(R.id.info3_paypage);
        this.myRoleName = findView(R.id.info4_paypage);
        this.mNextButton = findView(R.id.tv_next);
        this.mLaberChannel = findView(R.id.qudao_text);
        this.mLaberDiscount = findView(R.id.zhekou_text);
        this.mGameName = findView(R.id.game_name);
        this.mGameIcon = findView(R.id.game_icon);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mGameName.setText(getIntent().getStringExtra("gamename"));
        mLaberChannel.setText(getIntent().getStringExtra("sourceName"));
        qudaoType=getIntent().getStringExtra("sourceType");
        if (getIntent().getStringExtra("zhekou")!=null){
            mLaberDiscount.setText(getIntent().getStringExtra("zhekou"));
        }
        // Concatenating with "" turns a missing icon extra into the text "null" instead of a null
        // reference.
        ImageUtils.setNormalImage("" + getIntent().getStringExtra("gameicon"), mGameIcon);
    }

    @Override
    protected void initListener() {
        super.initListener();
        myGameAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks only on losing focus and only for a non-empty account; isNext is not set
                // here, so a successful reply updates the discount label without moving on.
                if (!hasFocus) {
                    String hzSourceId = getIntent().getStringExtra("hzSourceId");
                    String gameRowId = getIntent().getStringExtra("gameRowId");
                    String gameAccount = myGameAccount.getText().toString();
                    // The account is URL-encoded before it is sent, while the length test below
                    // uses the raw text.
                    String encodedAccount = URLEncoder.encode(myGameAccount.getText().toString());
                    if (gameAccount.length()>0){
                        ProxyUtils.getHttpProxy().checkPlayerUserAccount(ExtractOrderActivity.this, "/orders/checkPlayerUserAccount", Constant.appParentId,Constant.appParentUserType,SessionUtils.getSession(),Constant.appParentSign,encodedAccount,hzSourceId,gameRowId,baiduType);
                    }
                }
            }
        });
        mNextButton.setOnClickListener(this);
    }

    /**
     * Applies an account check reply; any opcode other than "0" leaves the form and flags
     * unchanged, so a pending isNext stays set.
     */
    protected void refreshPlayerUserAccountRight(PlayerUserAccountRightBean bean) {
        if ("0".equals(bean.getOpcode())) {
            // Flag 1 means a first recharge, stored as isShouChong 0; any other flag means a
            // continued recharge, stored as 1.
            if (bean.getDisCountMap().getFirstOrContinueRechargeFlag()==1){
                mLaberDiscount.setText("首充"+bean.getDisCountMap().getDisCount());
               isShouChong=0;
            }else{
                mLaberDiscount.setText("续充"+bean.getDisCountMap().getDisCount());
                isShouChong=1;
            }
            String qu=bean.getDisCountMap().getDisCount().replace("折","");
            // Float.valueOf throws NumberFormatException if the discount text, once 折 is removed,
            // is not a number.
            zhekou= Float.valueOf(qu);
            isGuishu=true;
            // Clearing isNext before Next keeps a later successful reply, such as one from a focus
            // change, from submitting again.
            if (isNext){
                isNext=false;
                Next();
            }
        }
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        // Reset on each load so no earlier press of next carries over.
        isNext=false;
        String hzSourceId = getIntent().getStringExtra("hzSourceId");
        String gameRowId = getIntent().getStringExtra("gameRowId");
        String isCloseHistory = getIntent().getStringExtra("isCloseHistory");
        // Any non-null isCloseHistory value skips the history lookup: the account comes from the
        // intent and is checked at once; otherwise the recharge history is fetched and prefills
        // the form.
        if(isCloseHistory!=null){
            myGameAccount.setText(getIntent().getStringExtra("gameZhanghao"));
            String encodedAccount = URLEncoder.encode(myGameAccount.getText().toString());
            // Saved password, server and role are reused only when the account matches the one
            // Next last stored; for any other account they are blanked.
            if(myGameAccount.getText().toString().equals(SessionUtils.getPlayerGameID())){
                myAccountPassword.setText(SessionUtils.getZhanghaoMima());
                myServerID.setText(SessionUtils.getQufu());
                myRoleName.setText(SessionUtils.getPlayerName());
            }else{
                myAccountPassword.setText("");
                myServerID.setText("");
                myRoleName.setText("");
            }
            // A saved payment note replaces the empty default; an empty saved note leaves
            // mShuoMing as "".
            if (!SessionUtils.getPayExplain().equals("")){
                mShuoMing=SessionUtils.getPayExplain();
            }
            ProxyUtils.getHttpProxy().checkPlayerUserAccount(this, "/orders/checkPlayerUserAccount", Constant.appParentId,Constant.appParentUserType,SessionUtils.getSession(),Constant.appParentSign,encodedAccount,hzSourceId,gameRowId,baiduType);
        }else{
            ProxyUtils.getHttpProxy().findRechargeGameHistory(this, "/orders/findRechargeGameHistory", Constant.appParentId,Constant.appParentUserType,SessionUtils.getSession(),Constant.appParentSign,hzSourceId,gameRowId);
        }
    }

    /**
     * 刷新充值记录
     */
    private void refreshRechargeGameHistory(RechargeGameHistoryBean bean) {
        if ("0".equals(bean.getOpcode())) {
            isCheck=bean.getCheckRechargeAccount();
            // When no account check is required, the account is marked valid right away; otherwise
            // it waits for a successful check.
            if (isCheck!=1){
                isGuishu=true;
            }
            // Prefills all four fields from the last recharge when there is one; without it the
            // fields keep what they hold.
            if (bean.getPlayerHistory()!=null){
                myGameAccount.setText(bean.getPlayerHistory().getRechargeAccount());
                myAccountPassword.setText(bean.getPlayerHistory().getGamePassWord());
                myServerID.setText(bean.getPlayerHistory().getGameServer());
                myRoleName.setText(bean.getPlayerHistory().getRoleName());
            }
            if (bean.getDisCountMap().getFirstOrContinueRechargeFlag()==1){
                // Here 折 is appended to the label, e.g. a discount of "8.5" shows as 首充8.5折; the
                // replace below still yields 8.5.
                mLaberDiscount.setText("首充"+bean.getDisCountMap().getDisCount()+"折");
                isShouChong=0;
            }else{
                mLaberDiscount.setText("续充"+bean.getDisCountMap().getDisCount()+"折");
                isShouChong=1;
            }
            String qu=bean.getDisCountMap().getDisCount().replace("折","");
            zhekou= Float.valueOf(qu);
            // A remark of one character or less keeps the current note.
            if (bean.getBeforeRechargeRemark().length()>1){
                mShuoMing=bean.getBeforeRechargeRemark();
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String hzSourceId = getIntent().getStringExtra("hzSourceId");
                String gameRowId = getIntent().getStringExtra("gameRowId");
                String gameAccount = myGameAccount.getText().toString();
                String encodedAccount = URLEncoder.encode(myGameAccount.getText().toString());
                // An empty account shows a toast and sends nothing; otherwise isNext is set so a
                // successful reply proceeds to Next.
                if (gameAccount.length()>0&&gameAccount.equals("")==false){
                    isNext=true;
                    ProxyUtils.getHttpProxy().checkPlayerUserAccount(ExtractOrderActivity.this, "/orders/checkPlayerUserAccount", Constant.appParentId,Constant.appParentUserType,SessionUtils.getSession(),Constant.appParentSign,encodedAccount,hzSourceId,gameRowId,baiduType);
                }else{
                    ToastUtils.custom("请输入账号");
                }
                break;

        }
    }
    /**
     * Checks account, password, server and role in that order and toasts about the first empty
     * one. Only when all four are filled does it save the order details and entered values to the
     * session, which lets a later visit prefill them, and start the payment screen with request
     * code 1.
     */
    private void Next(){
        if (TextUtils.isEmpty(myGameAccount.getText().toString())) {
            ToastUtils.custom("游戏账号为空");
        } else if (TextUtils.isEmpty(myAccountPassword.getText().toString())) {
            ToastUtils.custom("账号密码为空");
        } else if (myAccountPassword.getText().toString().equals("")) {
            ToastUtils.custom("账号密码为空");
        } else if (TextUtils.isEmpty(myServerID.getText().toString())) {
           ToastUtils.custom("区服为空");
        } else if (myServerID.getText().toString().equals("")) {
            ToastUtils.custom("区服为空");
        } else if (TextUtils.isEmpty(myRoleName.getText().toString())) {
           ToastUtils.custom("角色名称为空");
        } else if (myRoleName.getText().toString().equals("")) {
            ToastUtils.custom("角色名称为空");
        }  else {
            String hzSourceId = getIntent().getStringExtra("hzSourceId");
            String gameRowId = getIntent().getStringExtra("gameRowId");
            SessionUtils.putPlayerGameID(myGameAccount.getText().toString());
            SessionUtils.putGameZhekou(mLaberDiscount.getText().toString());
            SessionUtils.putSearchPay("1");
            SessionUtils.putGameName(getIntent().getStringExtra("gamename"));
            SessionUtils.putGameIcon(getIntent().getStringExtra("gameicon"));
            SessionUtils.putSourceName(getIntent().getStringExtra("sourceName"));
            SessionUtils.putSourceType(qudaoType);
            SessionUtils.putSourceBaiduType(baiduType);
            SessionUtils.putHzSourceId(hzSourceId);
            SessionUtils.putGameRowId(gameRowId);
            SessionUtils.putDaichongMin(getIntent().getStringExtra("daichongMin"));
            SessionUtils.putTidaiMin(getIntent().getStringExtra("tidaiMin"));
            SessionUtils.putOrderFlag("1");
            // Parameters handed to ExtractOrderPayActivity; the session gets the discount label
            // text, while zhekou carries the parsed number.
            List<ParamUtils.NameValue> list=ParamUtils.build().put("tidaiMin",getIntent().getStringExtra("tidaiMin")).put("zhekou",zhekou).put("sourceName",mLaberChannel.getText().toString()).put("gameicon",getIntent().getStringExtra("gameicon")).put("gamename",mGameName.getText().toString()).put("hzSourceId",hzSourceId).put("gameRowId",gameRowId).put("isShouChong",isShouChong).put("baidu",baiduType).put("sourceType",qudaoType).put("shuoming",mShuoMing).create();
            SessionUtils.putGameZhanghao(myGameAccount.getText().toString());
            SessionUtils.putZhanghaoMima(myAccountPassword.getText().toString());
            SessionUtils.putQufu(myServerID.getText().toString());
            SessionUtils.putPlayerName(myRoleName.getText().toString());
            // Both branches store the value of mShuoMing, so an empty note clears the saved one.
            if (mShuoMing.equals("")){
                SessionUtils.putPayExplain("");
            }else{
                SessionUtils.putPayExplain(mShuoMing);
            }
           IntentUtils.startAtyForResult(this, ExtractOrderPayActivity.class,list,1);
        }
    }
    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // Unlisted codes are ignored. 6002 opens login but keeps this screen; 6014 shows the
        // message, clears the session, opens login and closes this screen; 6025 shows the account
        // error dialog and resets the flags so no pending submit goes ahead.
        switch (errorCode) {
            case 6002:
                IntentUtils.startAty(ExtractOrderActivity.this, LoginActivity.class);
                break;
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(ExtractOrderActivity.this, LoginActivity.class);
                finish();
                break;
            case 6025:
                new AccountErrDialog(ExtractOrderActivity.this).show();
                isGuishu=false;
                isNext=false;
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, so a result of 1 from any request opens the order list
        // and closes this screen.
        if (resultCode==1){
            IntentUtils.startAty(this, MyOrderActivity.class);
            finish();
        }
    }
}
