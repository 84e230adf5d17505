/*
 * First step of real-name verification. It reads a name and an ID number, checks them, and passes
 * both as the extras "name" and "id" to RealNameAuth2Activity, then finishes. It also finishes
 * when it receives result code 4, the code RealNameAuth2Activity passes on.
 */
package com.zalbetro.game.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.IdCardVerification;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;

import java.text.ParseException;
import java.util.regex.Pattern;

/**
 * 实名认证 输入身份信息
 */

public class RealNameAuth1Activity extends BaseActivity implements View.OnClickListener {

    private TextView mNextButtom;
    private EditText mEditName;
    private EditText mEditUserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_real_name_1, true);
        StatusBarCompat.setStatusBarColor(this, 0xffffffff);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mNextButtom = findView(R.id.tv_bind_next);
        mEditName = findView(R.id.real_name);
        mEditUserID = findView(R.id.user_id);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mNextButtom.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_next:
                String name = mEditName.getText().toString().trim();
                String id = mEditUserID.getText().toString().trim();
                try {
                    // IDCardValidate returns a message, and only an exact match with the fixed
                    // text counts as valid. Any other text is shown as the toast below, which
                    // calls the validator a second time.
                    String isId = IdCardVerification.IDCardValidate(id);
                    String isId1 = "该身份证有效";

                    if (isId1.equals(isId)) {
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.custom("姓名为空");
                            return;
                        }
                        if (TextUtils.isEmpty(id)){
                            ToastUtils.custom("身份证为空");
                            return;
                        }
                        // Pattern.matches must match the whole string. The ID must therefore be
                        // exactly 18 characters: 17 digits, then a digit or an uppercase X. A
                        // lowercase x fails.
                        String eL = "\\d{17}([0-9]|X)$";
                        if (!Pattern.matches(eL,id)){
                            ToastUtils.custom("身份证错误");
                            return;
                        }
                        // RealNameAuth2Activity's initComponent reads these two extras to fill its
                        // confirmation fields.
                        IntentUtils.startAty(RealNameAuth1Activity.this,RealNameAuth2Activity.class,"name",name,"id",id);
                        this.finish();
                    } else {
                        ToastUtils.custom(IdCardVerification.IDCardValidate(id));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 is what RealNameAuth2Activity sets after receiving code 3 from the final screen,
        // so the first step closes along with the chain.
        if (resultCode == 4){
            this.finish();
        }
    }
}
