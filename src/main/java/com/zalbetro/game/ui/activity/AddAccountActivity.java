/*
 * Adds a withdrawal account for the logged-in user. asyncRetrive loads the user's existing
 * accounts, and a response with opcode "0" is kept in myAccountBean. The real-name field is filled
 * from SessionUtils and locked. On confirm, the code checks both fields, rejects an account
 * already in the loaded list, maps the spinner position to a type code and sends the add request.
 * The PasswordBean overload of refreshUserPayAccount closes the screen on opcode "0". Error 6002
 * opens login, and 6014 clears stored data before doing so.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.bean.UserPayAccountBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

/**
 * 添加账号
 */

public class AddAccountActivity extends BaseActivity implements View.OnClickListener {


  public EditText et_name,et_account;
  public Spinner et_channel;
  public TextView addButton;
  /**
   * Last spinner position chosen; 0 is sent as type 10 and any other position as type 20.
   */
  private int selectNumber = 0;
  /**
   * Stays null until a list response with opcode "0" arrives; while it is null, the duplicate
   * check in onClick is skipped.
   */
  UserPayAccountBean myAccountBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.onCreateView(R.layout.activity_add_account, true);
    //设置状态栏颜色
    StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Switches to dark status-bar icons so they show on the white bar; the flag exists only from
      // API 23 (M) onward, hence the version check.
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  @Override
  protected void findWidgets() {
    et_name = findView(R.id.et_realname);
    et_channel = findView(R.id.et_take_type);
    et_account = findView(R.id.et_account);
    addButton =  findView(R.id.tv_confirm_add);
  }

  @Override
  protected void initComponent() {
    super.initComponent();

    // Reset so that, until the spinner reports a selection, the first entry and type 10 apply.
    selectNumber = 0;
    // Fills the name from storage and makes the field non-editable, so the only way to change it
    // is to change the stored name; if none is stored, the field stays empty and confirm shows
    // "真实姓名为空".
    et_name.setText(SessionUtils.getUserRealName());
    et_name.setFocusable(false);
    et_name.setFocusableInTouchMode(false);
    et_name.setClickable(false);

  }

  @Override
  protected void initListener() {
    super.initListener();
    addButton.setOnClickListener(this);
    et_channel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int pos,
          long id) {
        selectNumber = pos;
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

  }
  @Override
  protected void asyncRetrive() {
    super.asyncRetrive();
    // Requests page 1 of the user's accounts, filtered by the stored mobile number and
    // authenticated with the stored session.
    ProxyUtils.getHttpProxy().getUserPayAccount(AddAccountActivity.this,"/player/appUserInfoByPage",
        Constant.appParentId,Constant.appParentUserType,SessionUtils.getSession(),Constant.appParentSign,1,SessionUtils.getMobile());

  }
  private void refreshUserPayAccount(UserPayAccountBean bean) {
    // Only successful responses replace myAccountBean; a failure leaves the earlier value or null.
    if ("0".equals(bean.getOpcode())) {
      myAccountBean = bean;
    }
  }
  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.tv_confirm_add:
        if(TextUtils.isEmpty(et_name.getText().toString())){
          ToastUtils.custom("真实姓名为空");
          return;
        }
        if(TextUtils.isEmpty(et_account.getText().toString())){
          ToastUtils.custom("提现账户为空");
          return;
        }
        if(myAccountBean!=null){
          // Exact string match against each loaded BANK_NO, so "6222" and "6222 " with a trailing
          // space count as different accounts.
          for(int i =0;i<myAccountBean.getResult().size();i++){
            if(myAccountBean.getResult().get(i).getBANK_NO().equals(et_account.getText().toString())){
              ToastUtils.custom("提现账户已存在");
              return;
            }
          }
        }
        String saccount = et_account.getText().toString();
        int type;
        // Example: position 0 gives type 10, and positions 1 or 2 both give type 20.
        if(selectNumber==0){
          type = 10;
        } else {
          type = 20;
        }
        // Sends the chosen type and account text; the response goes to the PasswordBean overload
        // below.
        ProxyUtils.getHttpProxy().addtUserPayAccount(AddAccountActivity.this,"/player/addAppUserInfo",
            Constant.appParentId,Constant.appParentUserType,SessionUtils.getSession(),Constant.appParentSign,type, saccount);
        break;
    }
  }

  private void refreshUserPayAccount(PasswordBean bean) {
    // On success, closes the screen and returns to the previous activity; on failure the screen
    // stays open.
    if ("0".equals(bean.getOpcode())) {
      finish();
    }
  }

  @Override
  protected void showErrorMessage(Integer errorCode, String errorMessage) {
    // Only 6002 and 6014 are handled; any other code produces no message.
    switch (errorCode){
      case 6002:
        // Opens login but leaves this activity and the stored session data in place.
        IntentUtils.startAty(AddAccountActivity.this,LoginActivity.class);
        break;
      case 6014:
        ToastUtils.custom(errorMessage);
        // Clears stored data before opening login, so the login screen starts with no session, and
        // then closes this screen.
        SessionUtils.clearAll();
        IntentUtils.startAty(AddAccountActivity.this,LoginActivity.class);
        finish();
        break;
    }
  }
}
