/*
 * Lets a logged-in user reset the payment password with an SMS code. Tapping the get-code button
 * checks that both password fields are filled, then asks the server whether slide verification is
 * on. refreshSlideState then either requests the SMS at once or starts the captcha, whose
 * onValidate requests the SMS with the validate token. A successful send starts a 60-second
 * countdown on mHandler, and submitting posts the code and new password. On success the password
 * is stored in the session and the screen closes.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.bean.SlideStateBean;
import com.zalbetro.game.service.bean.SmsCaptchaBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.RuleUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
	private TextView phone_number;// 手机号码
	private EditText code;// 手机验证码
	private EditText newpassword;// 新支付密码
	private EditText newpasswordcon;// 新支付密码确认
	private TextView mGetCode;// 获取验证码
	private TextView tv_confirm_change;// 提交

	/**
	 * Message id for one countdown tick; time holds the seconds left and starts at 60.
	 */
	private static final int GET_CODE = 0x65;
	private int time = 60;

	/**
	 * Static, so the last slide-state answer is shared by every instance of this screen.
	 */
	public static boolean isShowCaptcha = false;

	// 滑动验证二次验证后的validate
	public String myValidate;

	/**
	 * Each GET_CODE message takes one second off and posts the next tick 1000 ms later, with the
	 * button's listener removed. Trace: 60 shows "59s", then down to 1 showing "0s"; the next tick
	 * finds time at 0, resets it to 60, restores the label and re-attaches the click listener.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GET_CODE:
					if (time > 0) {
						time--;
						mGetCode.setText(time + "s");
						mGetCode.setOnClickListener(null);
						mHandler.sendEmptyMessageDelayed(GET_CODE, 1000);
					} else {
						time = 60;
						mGetCode.setText("获取验证码");
						mGetCode.setOnClickListener(FindPasswordActivity.this);
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Drops queued ticks so the countdown does not outlive the activity.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 滑动验证
	Captcha mCaptcha = null;
    private UserLoginTask mLoginTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		super.onCreateView(R.layout.activity_find_pwd_new, true);
		StatusBarCompat.setStatusBarColor(this, Color.WHITE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		// The captcha reports to myCaptchaListener and gives up after 10000 ms.
		if (mCaptcha == null) {
            mCaptcha = new Captcha(FindPasswordActivity.this);
        }
        mCaptcha.setCaptchaId(Constant.CaptchaId);
        mCaptcha.setCaListener(myCaptchaListener);
        mCaptcha.setDebug(false);
        mCaptcha.setTimeout(10000);
	}

	@Override
	protected void findWidgets() {

		newpassword = findView(R.id.et_new_pwd);// 新支付密码
		newpasswordcon = findView(R.id.et_confirm_pwd);// 新支付密码确认
		code = findView(R.id.et_code_pwd);// 手机验证码
		mGetCode = findView(R.id.get_code);// 获取验证码
		tv_confirm_change = findView(R.id.tv_confirm_change);
		phone_number = findView(R.id.phone_number);
	}

	@Override
	protected void initListener() {

		super.initListener();
		// Masks the middle of the session mobile, e.g. "12345678901" becomes "123****8901"; the
		// mobile must have at least 7 characters or substring throws.
		phone_number.setText(
				SessionUtils.getMobile().substring(0, 3) + "****" + SessionUtils.getMobile().substring(7));
		tv_confirm_change.setOnClickListener(this);
		mGetCode.setOnClickListener(this);
	}

	@Override
	protected void asyncRetrive() {

		super.asyncRetrive();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.tv_confirm_change:

				// Checks run in order and only the first failure is toasted. The trimmed new
				// password must be 6 to 20 characters inclusive, so lengths 5 and 21 are rejected.
				if (TextUtils.isEmpty(newpassword.getText().toString())) {
					ToastUtils.custom("新支付密码为空");
				} else if (TextUtils.isEmpty(newpasswordcon.getText().toString())) {
					ToastUtils.custom("新支付密码为空");
				} else if (TextUtils.isEmpty(code.getText().toString())) {
					ToastUtils.custom("验证码为空");
				} else if (newpassword.getText().toString().trim().length() < 6 ||
						newpassword.getText().toString().trim().length() > 20) {
					ToastUtils.custom("密码必须大于6位小于20位");
				} else {
					String newPwd = newpassword.getText().toString().trim();
					String newPwdCon = newpasswordcon.getText().toString().trim();
					// Both entries are compared after trimming, so surrounding spaces do not cause
					// a mismatch.
					if (newPwd.equals(newPwdCon)) {
						String sms = code.getText().toString().trim();
						String pw = newpassword.getText().toString().trim();
						ProxyUtils.getHttpProxy().forgetPassword(this, "/player/updatePayPwdBySms",
								Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(),
								Constant.appParentSign, sms, pw);
					} else {
						ToastUtils.custom("两次输入的密码不一致");
					}
				}
				break;

			case R.id.get_code:
				// Getting a code also requires both password fields, even though only the mobile
				// is sent.
				if (TextUtils.isEmpty(newpassword.getText().toString())) {
					ToastUtils.custom("新支付密码为空");
				} else if (TextUtils.isEmpty(newpasswordcon.getText().toString())) {
					ToastUtils.custom("新支付密码为空");
				} else {
					// 获取验证码之前，先检查手机号码
					RuleUtils.checkPhoneRegex(SessionUtils.getMobile());
					ProxyUtils.getHttpProxy().getSlideState(FindPasswordActivity.this, "/getSlideState",
							Constant.appParentId, Constant.appParentUserType, Constant.appParentSign);
				}
				break;
		}
	}

	/**
	 * 是否开启滑块验证 刷新
	 *
	 * @param bean
	 */
	private void refreshSlideState(SlideStateBean bean) {
		// Acts only on opcode "0"; any other answer leaves the flag and the screen unchanged.
		if ("0".equals(bean.getOpcode())) {
			if (bean.getState()) {
				isShowCaptcha = true;
			} else {
				isShowCaptcha = false;
			}
			if (isShowCaptcha) {
				// 需要滑动验证
				mCaptcha.start();
				mLoginTask = new UserLoginTask();
                mLoginTask.execute(new Void[0]);
			} else {
				ProxyUtils.getHttpProxy().sentSmsCaptcha(this, "/getSMSCode", Constant.appParentId,
						Constant.appParentUserType, Constant.appParentSign, 220, SessionUtils.getMobile(), "");
			}
		}
	}

	/**
	 * 短信验证码发送成功 刷新
	 *
	 * @param bean
	 */
	private void refreshSentSmsCaptcha(SmsCaptchaBean bean) {
		if ("0".equals(bean.getOpcode())) {
			// Clears any pending tick before starting, so a second send does not run two
			// countdowns at double speed.
			mHandler.removeMessages(GET_CODE);
			mHandler.sendEmptyMessageDelayed(GET_CODE, 1000);
			ToastUtils.custom("发送成功");
		}
	}

	/**
	 * 找回密码成功 刷新
	 *
	 * @param bean
	 */
	private void refreshForgetPassword(PasswordBean bean) {
		if ("0".equals(bean.getOpcode())) {
			// Reads the field again rather than a saved copy, so it stores whatever the field
			// holds when the reply arrives.
			SessionUtils.putPayPassWord(newpassword.getText().toString().trim());
			ToastUtils.custom(bean.getReason());
			finish();
		}
	}

	/**
	 * 错误消息
	 *
	 * @param errorCode
	 * @param errorMessage
	 */
	@Override
	protected void showErrorMessage(Integer errorCode, String errorMessage) {

		// For 6002 the login screen opens and this one stays. For 6014 the session is cleared and
		// this screen finishes. Other codes are ignored.
		switch (errorCode) {
			// 没有登录
			case 6002:
				IntentUtils.startAty(this, LoginActivity.class);
				break;

			case 6014:
				ToastUtils.custom(errorMessage);
				SessionUtils.clearAll();
				IntentUtils.startAty(this, LoginActivity.class);
				finish();
				break;
		}
	}

	CaptchaListener myCaptchaListener = new CaptchaListener() {
		@Override
		public void onReady(boolean ret) {
		}

		@Override
		public void onValidate(String result, String validate, String message) {
			// An empty validate token sends nothing; a non-empty one is kept and sent with the SMS
			// request.
			if (validate.length() > 0) {
				myValidate = validate;
				ProxyUtils.getHttpProxy().sentSmsCaptcha(FindPasswordActivity.this, "/getSMSCode",
						Constant.appParentId, Constant.appParentUserType, Constant.appParentSign, 220, SessionUtils.getMobile(), myValidate);
			}
		}

		@Override
		public void onError(String errormsg) {
			toastMsg("滑动验证错误信息：" + errormsg);
		}

		@Override
		public void onCancel() {
            // Closing the captcha stops a parameter check that has not finished yet.
            if (mLoginTask != null && mLoginTask.getStatus() == AsyncTask.Status.RUNNING) {
                mLoginTask.cancel(true);
            }
		}

		@Override
		public void closeWindow() {
		}
	};

	/*
	 * 异步检查验证码参数，完成后调用 Captcha 的 Validate 方法进行验证操作
	 */
	public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

        UserLoginTask() {
        }

        /**
         * Runs checkParams on a worker thread; onPostExecute then calls Validate on the UI thread
         * only if it passed.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;
            result = mCaptcha.checkParams();
            return result;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            if (success) {
                // 验证结果在CaptchaListener.onValidate中返回
                mCaptcha.Validate();
            } else {
                toastMsg("验证码SDK参数设置错误,请检查配置");
            }
        }

        @Override
        protected void onCancelled() {
            // Clearing the field lets onCancel skip a task that is already gone.
            mLoginTask = null;
        }
    }

	private void toastMsg(String msg) {
		Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
