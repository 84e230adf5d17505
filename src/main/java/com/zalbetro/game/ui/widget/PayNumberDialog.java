/*
 * Collects a payment amount in a full-width modal and passes it to the caller's PriorityListener
 * as the typed string. A TextWatcher edits the field as the user types: it keeps at most one dot,
 * adds a leading 0 when the text starts with a dot, and allows at most two digits after the dot.
 * The OK button rejects empty text and values below 0.01. The close image reports the string
 * "back" instead of an amount.
 */
package com.zalbetro.game.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.ScreenUtils;
import com.zalbetro.game.service.utils.ToastUtils;

public class PayNumberDialog extends Dialog {

    private TextView button_ok;
    private EditText ed_number;
    private ImageView buttom_close;
    private PriorityListener listener;
    private Activity context;
    /**
     * Shared by every instance and by countStr, which adds to it; onTextChanged sets it to zero
     * before each count.
     */
    private static int counter = 0;

    public interface PriorityListener {
        public void refreshPriorityUI(String value);
    }

    public PayNumberDialog(Activity context, PriorityListener listener) {
        super(context, R.style.Dialog_Common);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paynumber);

        //设置宽度全屏，要设置在show的后面
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getPhoneWidth(context);//设置宽度
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
    }

    private void initView() {
        buttom_close = findViewById(R.id.cash_back);
        button_ok = findViewById(R.id.tv_confirm);
        ed_number = findViewById(R.id.et_number);
    }

    private void initListener() {
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ed_number.getText().toString().length() > 0) {
                    // Double.valueOf is used only for the comparison, and the listener gets the
                    // original text. For example, "0." parses to 0.0 and is refused, while "0.01"
                    // passes.
                    if ((Double.valueOf(ed_number.getText().toString()) < 0.01)) {
                        ToastUtils.custom("金额不能小于0.01元");
                    } else {
                        listener.refreshPriorityUI(ed_number.getText().toString());
                        dismiss();
                    }
                } else {
                    ToastUtils.custom("请输入充值金额");
                }
            }
        });
        buttom_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "back" arrives in the same parameter as amounts, so the listener must check for
                // that string before treating the value as a number.
                listener.refreshPriorityUI("back");
                dismiss();
            }
        });
        ed_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reset first because countStr adds into this static field. setText below
                // re-enters this method, which resets the field again.
                counter = 0;
                if (s.length() == 1) {
                    if (s.toString().equals(".")) {
                        // Example: typing "." into an empty field gives "0." with the cursor after
                        // the dot. The nested call sees two characters with one dot and changes
                        // nothing.
                        ed_number.setText("0.");
                        ed_number.setSelection(2); //首位输入小数点时自动补0
                    }
                } else if (countStr(s.toString(), ".") > 1) {
                    // Example: a dot typed at 1 into "12.5" gives "12.5" again with the cursor at 1. The
                    // nested call then sees a single dot.
                    ed_number.setText(s.toString().substring(0, start) + s.toString().substring(start + count)); //出现多个小数点时去掉新输入的小数点
                    ed_number.setSelection(start);
                } else if (s.toString().contains(".")) {
                    // split drops trailing empty strings, so "12." yields one part and is left
                    // alone; only text with digits after the dot reaches the length check.
                    if (s.toString().split("\\.").length == 2) {
                        if (s.toString().split("\\.")[1].length() > 2) { //小数点后超过两位
                            // Example: "1.234" becomes "1.23" with the cursor at 4. The last
                            // character is removed, which is not always the one just typed.
                            ed_number.setText(s.toString().substring(0, s.length() - 1)); //去掉末尾字符
                            ed_number.setSelection(s.length() - 1); //在末尾处
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*计算返回字符串中包含字符的个数*/
    public static int countStr(String source, String target) {
        // Returns the number of characters equal to target plus whatever counter held on entry, so
        // it is a true count only when counter starts at 0. A target longer than one character
        // never matches.
        for (int i = 0; i < source.length(); i++) {
            if ((source.charAt(i) + "").equals(target)) {
                counter++;
            }
        }
        return counter;
    }
}
