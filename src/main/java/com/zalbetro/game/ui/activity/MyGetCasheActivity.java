/*
 * Withdrawal screen. asyncRetrive requests the user's withdrawal accounts. refreshUserPayAccount
 * turns that response into a spinner, keeps the accounts in myUser and myPayAccountBean, and then
 * requests the wallet, whose balance refreshWalletList stores in mhavemeny. A TextWatcher limits
 * the amount field to one dot and two decimals, and choosing an account with a nonzero rate shows
 * a fee hint. Confirming checks the amount against the balance and, if a payment password is set,
 * opens a dialog whose callback submits the withdrawal; a success reply in refreshTiXianMessage
 * closes the screen.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.TiXianMessageBean;
import com.zalbetro.game.service.bean.UserPayAccountBean;
import com.zalbetro.game.service.bean.WalletListBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.User;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.GitCashDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MyGetCasheActivity extends BaseActivity implements View.OnClickListener {
  private   TextView cashButton;
   private EditText myMoney;
    /**
     * Index of the selected spinner item; it also indexes myUser and myPayAccountBean.getResult(),
     * because both are built from the same result list in the same order.
     */
    private int currentNUmber=0;
    private TextView mHint;
    private Spinner myAccountSpinner;
    private TextView myHintText;
    /**
     * Only updated when an account with a nonzero rate is selected, so choosing a zero-rate
     * account keeps the previous value here.
     */
    private float myrate;
    /**
     * Fee for the current amount, rounded to two decimals; for example 100 at rate 0.006 gives
     * 0.6, formatted as "0.60", then parsed back to 0.6.
     */
    private float MoenyRate=0;
    private TextView myWalletText;
    User[] myUser;
    /**
     * Balance from the wallet response; it stays 0 until that arrives, so until then confirm
     * rejects any positive amount.
     */
    private float mhavemeny;
    private TextView myAllMoeny;
    private UserPayAccountBean myPayAccountBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_get_cash,true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // On API 23 and up this switches to dark status bar icons so they stay readable on the
        // white bar set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    protected void findWidgets() {
        cashButton= findView(R.id.tv_confirm_cash);
        myAccountSpinner= findView(R.id.et_take_type);
        myHintText= findView(R.id.hint_content);
        myHintText.setVisibility(View.INVISIBLE);
        myMoney= findView((R.id.et_phone));
        mHint = findView(R.id.numer_hint);
        mHint.setVisibility(View.INVISIBLE);
        myWalletText= findView(R.id.money_value);
        myAllMoeny= findView(R.id.money_all);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
    }

    @Override
    protected void initListener() {
        super.initListener();
        cashButton.setOnClickListener(this);
        myAllMoeny.setOnClickListener(this);
        myMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
              // On losing focus, rebuilds the fee text from the unrounded product; the percent is
              // Math.round(rate*10000)/100.0, so 0.006 becomes 60, then 0.6%.
              if(hasFocus==false){

                  if(myMoney.getText().toString()!=null&&myMoney.getText().toString().length()>0){
                     float fee=Float.valueOf(myMoney.getText().toString())*myrate;
                      mHint.setText("额外扣除￥"+fee+"手续费（费率"+Math.round(myrate*10000)/100.0+"%）");
                  }
              }
            }
        });
        myMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // countStr adds to the static counter instead of starting from zero, so it must be
                // reset before every call.
                counter=0;
                // A lone dot becomes "0."; setText fires this watcher again with "0.", which
                // passes every branch.
                if(s.length()==1&&s.toString().equals(".")){
                    myMoney.setText("0.");
                    myMoney.setSelection(2);
                    return;
                }else if(countStr(s.toString(),".")>1){
                    myMoney.setText(s.toString().substring(0,s.length()-1));
                    myMoney.setSelection(s.length()-1);
                    return;
                }else if(s.toString().contains(".")&&s.toString().split("\\.").length==2&&s.toString().split("\\.")[1].length()>2){
                    myMoney.setText(s.toString().substring(0,s.length()-1));
                    myMoney.setSelection(s.length()-1);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        ProxyUtils.getHttpProxy().findLoginUserTxAccount(this, "/draw/findLoginUserTxAccount", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign,SessionUtils.getMobile());
    }

    /**
     * Acts only on opcode "0": it stores the bean, builds one User per result, and lists each
     * BANK_NO in the spinner. A null result shows a toast and returns before the wallet request is
     * sent.
     */
    private void refreshUserPayAccount(UserPayAccountBean bean) {
         if("0".equals(bean.getOpcode())){

             myPayAccountBean= bean;
             if (bean.getResult()==null){
                 ToastUtils.custom("数据为空");
                 return;
             }
             String [] level=new String[bean.getResult().size()];
             String [] name=new String[bean.getResult().size()];
            int[] type=new int[bean.getResult().size()];
             float[] rate=new float[bean.getResult().size()];
             myUser=new User[bean.getResult().size()] ;
             for (int i=0;i<level.length;i++){
                 level[i]=bean.getResult().get(i).getBANK_NO();
                 name[i]=bean.getResult().get(i).getDIC_NAME();
                 type[i]=bean.getResult().get(i).getBANK_ID();
                 rate[i]=bean.getResult().get(i).getTAX_RATE();
                 myUser[i]=new User(type[i],name[i],level[i],rate[i]);
             }
             // The spinner items are BANK_NO values in result order, so spinner position i maps to
             // myUser[i].
             ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.item_list,R.id.text);
             for( int i=0;i<level.length;i++){
                 adapter.add(level[i]);
             }
             adapter.setDropDownViewResource(R.layout.item_list);
             myAccountSpinner.setAdapter(adapter);
             myAccountSpinner .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                 @Override
                 public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                     currentNUmber=position;
                     // A zero-rate account hides the fee hint and shows the balance and the
                     // withdraw-all button; a nonzero rate does the reverse, so withdraw-all is
                     // only reachable for zero-rate accounts.
                     if(myUser[currentNUmber].getRate()==0){
                         mHint.setVisibility(View.INVISIBLE);
                         myWalletText.setVisibility(View.VISIBLE);
                         myAllMoeny.setVisibility(View.VISIBLE);
                     }else{
                         mHint.setVisibility(View.VISIBLE);
                         myWalletText.setVisibility(View.INVISIBLE);
                         myAllMoeny.setVisibility(View.INVISIBLE);
                         myrate=myUser[currentNUmber].getRate();
                         String money=myMoney.getText().toString();
                         MoenyRate=money.length()>0?Float.valueOf(money)*myrate:0;
                         // Locale.US forces a dot as the decimal separator, so Float.valueOf can
                         // parse the formatted text on any device locale.
                         DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
                         MoenyRate=Float.valueOf(df.format(MoenyRate));
                         mHint.setText("额外扣除￥"+MoenyRate+"元手续费（费率"+Math.round(myrate*10000)/100.0+"%）");
                     }
                 }
                 @Override
                 public void onNothingSelected(AdapterView<?> parent) {
                 }
             });
             // 刷新下钱包信息

             ProxyUtils.getHttpProxy().getUserWalletList(this, "/hzTgDetail/financeDetailList", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign,1);
         }
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.money_all:
                      // Fills the field with the balance's float text, e.g. 12.5 becomes "12.5";
                      // the watcher then trims any third decimal.
                      myMoney.setText(""+mhavemeny);
                    myMoney.setSelection(myMoney.getText().length());
                    break;
                case R.id.tv_confirm_cash:
                    if (TextUtils.isEmpty(myMoney.getText().toString())){
                        ToastUtils.custom("金额为空");
                        return;
                    }
                    String s=myMoney.getText().toString();
                    if(s.toString().contains(".")){
                        int posDot = s.toString().indexOf(".");
                        // Counts the digits after the dot, e.g. "1.234": posDot 1, 5-1-1 = 3 > 2,
                        // so it is rejected.
                        if ((s.length() - 1 - posDot) > 2){
                            ToastUtils.custom("有小于1分的金额");
                            return;
                        }
                    }
                    // substring(0) is the whole trimmed text, so only an input of just "." gets
                    // the "0" prefix.
                    if(s.toString().trim().substring(0).equals(".")){
                        s="0"+s;
                        myMoney.setText(s);
                        myMoney.setSelection(2);
                    }
                    // A leading zero followed by anything but a dot, such as "05", resets the
                    // field to "0" and stops.
                    if (s.toString().startsWith("0")&&s.toString().trim().length()>1) {

                        if(!s.toString().substring(1,2).equals(".")){
                            myMoney.setText(s.subSequence(0,1));
                            myMoney.setSelection(1);
                            ToastUtils.custom("0是首数字");
                            return;
                        }
                    }
                    // The amount is read from the field, not from s, so any rewrite made above is
                    // what gets parsed.
                    float amount=Float.valueOf(myMoney.getText().toString());
                    if(mhavemeny<amount){
                        ToastUtils.custom("余额提现不足");
                        return;
                    }
                    if(SessionUtils.isPayPassWord()){
                        new GitCashDialog(this,new GitCashDialog.PriorityListener() {
                            @Override
                            public void refreshPriorityUI(String number) {
                                // Only an account whose BANK_ID is 10 is submitted; for any other
                                // account, or none, the callback does nothing.
                                if(myUser!=null&&currentNUmber<myUser.length&&myPayAccountBean.getResult().get(currentNUmber).getBANK_ID()==10){
                                    // The amount is re-read when the dialog reports back, must be
                                    // positive, and is sent with type 10, the account's ROW_ID
                                    // cast to int, and its BANK_NO.
                                    float amount=Float.valueOf(myMoney.getText().toString());
                                    if(amount>0){
                                        ProxyUtils.getHttpProxy().getTiXianMessage(MyGetCasheActivity.this, "/draw/submitPlayerTxApply", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign,amount,10,(int)myPayAccountBean.getResult().get(currentNUmber).getROW_ID(),myPayAccountBean.getResult().get(currentNUmber).getBANK_NO());
                                    }
                                }
                            }
                        }).show();
                    }else{
                        ToastUtils.custom("未设置支付密码，请先设置");
                    }
                    break;
                default:
                    break;
            }
    }
    /**
     * Only opcode "0" shows the success toast and closes the screen; other opcodes are ignored
     * here.
     */
    private void refreshTiXianMessage(TiXianMessageBean bean){
        if("0".equals(bean.getOpcode())){
            ToastUtils.custom("提现成功");
            finish();
        }
    }
    //获取钱包信息
    private void refreshWalletList(WalletListBean bean) {
        if("0".equals(bean.getOpcode())){
            mhavemeny=bean.getAccountBalance();
            myWalletText.setText("可提现资金 "+bean.getAccountBalance()+"元");
        }
    }
    /**
     * Shared by every instance; countStr adds each match to it and returns the running total, so a
     * zero start gives "1.2." → 2.
     */
    private static int counter = 0;
    public static int countStr(String target, String str) {

        for (int i = 0; i < target.length(); i++) {
           if (String.valueOf(target.charAt(i)).equals(str)) {
                counter++;
            }
        }
        return counter;
    }
    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // 6002 opens login without closing this screen, 6014 clears the session, opens login and
        // closes it, and 6030 only shows the message; other codes are ignored.
        switch(errorCode){
            case 6002:
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            case 6014://重新登录
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;
            case 6030:

                ToastUtils.custom(errorMessage);
                break;

        }
    }

}
