/*
 * Logs the user in with a phone number and an SMS code, optionally guarded by the NetEase slide
 * captcha. Tapping get-code validates the phone and asks the server whether a slide check is
 * needed. If it is, the captcha SDK is started and its onValidate callback continues the flow; if
 * not, the flow goes straight to the account check. The account check returns a send type used to
 * request the SMS code, and a successful send starts a 60-second countdown driven by mHandler.
 * Tapping next validates both fields and logs in. A successful login stores the session details in
 * SessionUtils and binds the push alias, and once that binding succeeds the activity finishes.
 * mPhone, myValidate and the static isShowCaptcha carry state between these asynchronous steps.
 */
package com.zalbetro.game.ui.activity;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.LoginAccountBean;
import com.zalbetro.game.service.bean.LoginBean;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.bean.SlideStateBean;
import com.zalbetro.game.service.bean.SmsCaptchaBean;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.RuleUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.SystemUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.provider.MyContract;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code for the countdown ticks that mHandler posts to itself.
     */
    private static final int GET_CODE = 101;
    /**
     * Being static, the flag is shared across LoginActivity instances and holds the last
     * slide-state answer until the next one arrives.
     */
    public static boolean isShowCaptcha = false; //是否显示滑动验证
    private EditText mEtPhone;
    private EditText mEtSms;
    private TextView mTvNextStep;
    private TextView mGetCode;
    private String mPhone;
    private String mSms;
    private int loginType;
    /**
     * Seconds left on the resend countdown. It is reset to 60 when the countdown ends.
     */
    private int time = 60;
    /**
     * Captcha token saved by onValidate and sent with the SMS request when the slide check was
     * required.
     */
    public String myValidate;
     Captcha mCaptcha = null;
    private UserLoginTask mLoginTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_login_pwd_hz, true);

        StatusBarCompat.setStatusBarColor(LoginActivity.this,0xffffffff);
        // The status bar is white, so on API 23 and above, where this flag exists, its icons are
        // switched to dark to stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The field initializer is null, so a new Captcha is created on every onCreate.
        if (mCaptcha == null) {
            mCaptcha = new Captcha(this);
        }
        mCaptcha.setCaptchaId(Constant.CaptchaId); //设置验证码ID
        mCaptcha.setCaListener(myCaptchaListener);//回调监听
        mCaptcha.setDebug(false);  //设置Debug 模式
        // The timeout is 10000 ms, i.e. 10 seconds.
        mCaptcha.setTimeout(10000);// 设置超时时间

    }

    @Override
    protected void findWidgets() {
        mEtPhone = findView(R.id.et_phone);
        mEtSms = findView(R.id.et_sms);
        mGetCode = findView(R.id.get_code);
        mTvNextStep = findView(R.id.tv_next_step);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mGetCode.setOnClickListener(this);
        mTvNextStep.setOnClickListener(this);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
    }

    /**
     * 自己网络请求方法，需要在视图加载完成之后进行调用。
     */
    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown in either branch, including one from the RuleUtils checks, is shown
        // as a toast with its message, and the request after it is skipped.
        try {
            switch (v.getId()) {
                case R.id.get_code:
                    //开始滑动验证
                    mPhone = mEtPhone.getText().toString().trim();
                    RuleUtils.checkPhoneRegex(mPhone);
                    ProxyUtils.getHttpProxy().getSlideState(
                            this,
                            "/getSlideState",
                            Constant.appParentId,
                            Constant.appParentUserType,
                            Constant.appParentSign);
                    break;
                case R.id.tv_next_step:
                    mPhone = mEtPhone.getText().toString().trim();
                    mSms = mEtSms.getText().toString().trim();
                    RuleUtils.checkPhoneRegex(mPhone);
                    RuleUtils.checkSMSCaptchaLength(mSms);
                    ProxyUtils.getHttpProxy().login(
                            this,
                            "/login",
                            Constant.appParentId,
                            Constant.appParentUserType,
                            Constant.appParentSign,
                            mPhone,
                            SystemUtils.getImei(this),
                            SystemUtils.getSystemModel(),
                            mSms
                    );
                    break;
            }
        } catch (Exception e) {
            ToastUtils.custom(e.getMessage());
        }
    }


    /*
    滑动验证回调
     */
    //滑动验证状态
    private void refreshSlideState(SlideStateBean bean) {
        //滑动验证
        if ("0".equals(bean.getOpcode())) {
            //滑动请求成功
            if (bean.getState()) {
                isShowCaptcha = true;
            } else {
                isShowCaptcha = false;
            }

            //判断之后跳转不同的业务
            if (isShowCaptcha) {
                //隐式的方式调用SDK
                mCaptcha.start();
                mLoginTask = new UserLoginTask();
                mLoginTask.execute();
            } else {
                //未进行滑动验证请求
                ProxyUtils.getHttpProxy().getLoginAccount(
                        this,
                        "/checkLoginAccount",
                        Constant.appParentId,
                        Constant.appParentUserType,
                        Constant.appParentSign,
                        mPhone);
            }
        }

    };
    /*
    上一个事件中的账号类型验证
     */
    private void refreshCheckLogin(LoginAccountBean bean) {
        if ("0".equals(bean.getOpcode())) {
            // The send type from the account check decides what kind of SMS code is requested.
            loginType = bean.getSendType();
            // Sends the saved captcha token when the slide check ran, otherwise an empty string.
            if(isShowCaptcha){
                ProxyUtils.getHttpProxy().sentSmsCaptcha(
                        this,//传递activity
                        "/getSMSCode",
                        Constant.appParentId,
                        Constant.appParentUserType,
                        Constant.appParentSign,
                        loginType,
                        mPhone,
                        myValidate);
            }else {
                ProxyUtils.getHttpProxy().sentSmsCaptcha(
                        this,//传递activity
                        "/getSMSCode",
                        Constant.appParentId,
                        Constant.appParentUserType,
                        Constant.appParentSign,
                        loginType,
                        mPhone,
                        "");
            }


        }
    };
    /*账号类型之后的发送验证码*/
    private void refreshSentSmsCaptcha(SmsCaptchaBean bean){
        if ("0".equals(bean.getOpcode())) {
            // Starts the countdown. The button stays clickable until the first tick, one second
            // later, and then stays disabled for 60 ticks. A second success before that tick
            // replaces the pending tick, so only one countdown runs.
            mHandler.removeMessages(GET_CODE);
            mHandler.sendEmptyMessageDelayed(GET_CODE,1000);
            ToastUtils.custom("发送成功");
        }
    };
    /*
    验证码发送之后的登录请求
     */
    private void refreshLogin(LoginBean bean) {
        if ("0".equals(bean.getOpcode())) {
            // The new session is stored before the push binding, and that binding also reads it
            // directly from the bean.
            SessionUtils.putSession(bean.getResult().getSession());
            SessionUtils.putMobile(bean.getResult().getUserAccount());
            ToastUtils.custom("登录成功");
            // A null id number or real name clears the stored value, so details from a previous
            // account do not survive a new login.
            if (bean.getResult().getIdNum() != null) {
                SessionUtils.putUserAccount(bean.getResult().getIdNum());
            } else {
                SessionUtils.clearUserAccount();
            }

            if (bean.getResult().getRealName() != null) {
                SessionUtils.putUserRealName(bean.getResult().getRealName());
            } else {
                SessionUtils.clearUserRealName();
            }

            //已经设置过支付密码
            if (bean.getResult().getPayFlag() != 0) {
                SessionUtils.putPayPassWord(bean.getResult().getPayFlag() + "");
            } else {
                SessionUtils.clearPayPassWord();
            }
            //登录之后绑定推送别名
            ProxyUtils.getHttpProxy().getJpushInfo(
                    this,
                    "/message/findUmDeviceTokens_nSess",
                    UiUtils.getString(R.string.appParentId),
                    UiUtils.getString(R.string.appParentUserType),
                    bean.getResult().getSession(),
                    UiUtils.getString(R.string.appParentSign),
                    WelcomeActivity.alias
            );

        }
    }

    /**
     * Inserts one row into the MyContract provider holding the current phone, the SMS code under
     * "loginpwd", and the current time in milliseconds as _id.
     */
    public  void addContentProviderInfo( ) {
        ContentValues contentValues=new ContentValues();
        contentValues.put("useraccount",mPhone);
        contentValues.put("loginpwd",mSms);
        contentValues.put("_id",System.currentTimeMillis());
        getContentResolver().insert(MyContract.MyContractEntry.CONTENT_URI, contentValues);
    }

    /**
     * 推送成功回调的 bean
     * @param pb
     */
    private void refreshJpushInfo(PasswordBean pb) {
        // finish() does not stop this method, so the login-update flag is still set after it is
        // called.
        if (pb.getOpcode().equals("0") ) {
            finish();
            Constant.isLoginUpdate = true;
        }
    }

    /**
     * 在异步任务和网络请求操作错误时的提示操作。
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // Codes 6006, 6000 and 6004 show the server's message and keep the page open. Any other
        // code, for example 6002, closes the page. super is not called, so the base handling is
        // skipped.
        if(errorCode == 6006){
            ToastUtils.custom(errorMessage);
        }else if(errorCode == 6000){
            ToastUtils.custom(errorMessage);
        }else if(errorCode == 6004){
            ToastUtils.custom(errorMessage);
        }else {
            finish();
        }
    }



    /**
     * Each GET_CODE tick re-posts itself one second later while time is above zero. With time at
     * 60, the first tick shows "59s" and removes the click listener, the tick that brings time to
     * 0 shows "0s", and the next tick restores "获取验证码" and the listener.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case GET_CODE:
                    if(time >0){
                        time--;
                        mGetCode.setText(time+"s");
                        // Removing the listener makes taps on the button do nothing while the
                        // countdown runs.
                        mGetCode.setOnClickListener(null);
                        mHandler.sendEmptyMessageDelayed(GET_CODE,1000);
                    }else{
                        time = 60;
                        mGetCode.setText("获取验证码");
                        mGetCode.setOnClickListener(LoginActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the handler does not touch the button after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Checks the captcha SDK configuration off the main thread and starts validation if the check
     * passes.
     */
    public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
        UserLoginTask() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return  mCaptcha.checkParams();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // onPostExecute runs on the main thread, so the SDK's Validate() call and the toast
            // happen there.
            if (success) {
                mCaptcha.Validate();
            } else {
                toastMsg("验证码SDK参数设置错误,请检查配置");
            }
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute after cancel(), so a cancelled check never reaches
            // Validate().
            mLoginTask = null;
        }
    }

    private void toastMsg(String msg) {
        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
    }

    CaptchaListener myCaptchaListener = new CaptchaListener() {

        @Override
        public void onValidate(String result, String validate, String message) {
            // An empty token is ignored, which leaves the flow stopped until the user retries.
            if (validate.length() > 0) {
                myValidate = validate;
                //账号验证
                ProxyUtils.getHttpProxy().getLoginAccount(
                        LoginActivity.this,
                        "/checkLoginAccount",
                        Constant.appParentId,
                        Constant.appParentUserType,
                        Constant.appParentSign,
                        mPhone);
            }
        }

        @Override
        public void closeWindow() {
        }

        @Override
        public void onReady(boolean ret) {


        }

        @Override
        public void onError(String errormsg) {
            toastMsg("滑动验证错误信息："+errormsg);
        }

        @Override
        public void onCancel() {
            // Only a task that is still running is cancelled; a finished or pending task is left
            // alone.
            if (mLoginTask != null && mLoginTask.getStatus() == AsyncTask.Status.RUNNING) {
                mLoginTask.cancel(true);
            }
        }

    };
}
