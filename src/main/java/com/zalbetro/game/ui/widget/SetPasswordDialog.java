/*
 * Shows a prompt that cannot be cancelled and asks the user to set an account password. The
 * setting button opens SetPasswordActivity and closes the dialog, while the cancel button only
 * closes it.
 */
package com.zalbetro.game.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ScreenUtils;
import com.zalbetro.game.ui.activity.SetPasswordActivity;

public class SetPasswordDialog extends Dialog {
	private Activity context;
	private TextView tvbutton_Setting;
	private TextView tvbutton_Cancel;
	public SetPasswordDialog(Activity context) {
		super(context, R.style.Dialog_Common);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_account_password);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The window is stretched to the phone width reported by ScreenUtils.
		lp.width = ScreenUtils.getPhoneWidth(context);
		getWindow().setAttributes(lp);
		// Neither a touch outside nor the back key closes the dialog, so the user must press one
		// of the two buttons.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		// initView must run before initListener, because the listeners are attached to the views
		// that initView looks up.
		initView();
		initListener();
	}

	private void initListener() {
		tvbutton_Setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is started from the owning Activity, then the dialog closes itself.
				IntentUtils.startAty(context, SetPasswordActivity.class);
				dismiss();
			}
		});
		tvbutton_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	private void initView() {
		tvbutton_Setting = findViewById(R.id.button_delete);
		tvbutton_Cancel = findViewById(R.id.button_cancle);
	}
}
