/*
 * Extends RadioGroup so radio buttons nested inside child layouts share one selection. After
 * inflation, each nested button with an id gets a shared listener that calls check when the button
 * turns on, and check runs RadioGroup's own logic under the mChanging flag. The flag stops the
 * listener from re-entering check while super.check itself toggles nested buttons.
 */
package com.zalbetro.game.service.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup 只管直接子 View 里的 RadioButton；这里让嵌在子布局（如分行的 LinearLayout）里的
 * RadioButton 也互斥，选中时同样回调 OnCheckedChangeListener
 */
public class MyRadioGroup extends RadioGroup {

    /**
     * True only while super.check runs; both the listener and check read it to ignore the state
     * changes that call causes.
     */
    private boolean mChanging = false;

    private final CompoundButton.OnCheckedChangeListener mNestedTracker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a button turning on matters; turning the old one off is left to super.check.
            if (isChecked && !mChanging) {
                check(buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only views present when inflation ends are scanned; buttons added later in code are not
        // tracked.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // 直接子 View 的 RadioButton 由 RadioGroup 自己管
            if (child instanceof ViewGroup) {
                trackNested((ViewGroup) child);
            }
        }
    }

    private void trackNested(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                // Buttons without an id are skipped, since check selects by id.
                if (child.getId() != View.NO_ID) {
                    RadioButton button = (RadioButton) child;
                    // This replaces any listener already set on the button.
                    button.setOnCheckedChangeListener(mNestedTracker);
                    // If several nested buttons start checked, each check unchecks the previous
                    // one, so the last in layout order stays on.
                    if (button.isChecked()) {
                        check(button.getId());
                    }
                }
            } else if (child instanceof ViewGroup) {
                trackNested((ViewGroup) child);
            }
        }
    }

    /**
     * RadioGroup.check 用 findViewById 找按钮，嵌套的也找得到：取消原来选中的，选中新的，再回调
     */
    @Override
    public void check(int id) {
        if (mChanging) {
            return;
        }
        mChanging = true;
        try {
            super.check(id);
        } finally {
            mChanging = false;
        }
    }
}
