/*
 * Base Activity that sets the layout, can wire the title bar back button to onBackClick, and then
 * runs the setup hooks in a fixed order. Only findWidgets is required, and the other hooks default
 * to empty. retryRetrive simply repeats asyncRetrive, and showErrorMessage shows the message as a
 * toast.
 */
package com.zalbetro.game.ui.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.ToastUtils;

/**
 * 所有界面的基类：设置布局后依次调用 findWidgets → initComponent → initListener → asyncRetrive → excuteOther
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * @param layoutId 布局
     * @param titleBar 布局里有标题栏时为 true，标题栏的返回键交给 onBackClick
     */
    protected void onCreateView(int layoutId, boolean titleBar) {
        setContentView(layoutId);
        if (titleBar) {
            View back = findViewById(R.id.title_back);
            // A layout without a title_back view is allowed; the null check just skips the
            // listener.
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackClick(v);
                    }
                });
            }
        }
        // Views are looked up first so that the later hooks can use them.
        findWidgets();
        initComponent();
        initListener();
        asyncRetrive();
        excuteOther();
    }

    /**
     * The return type is inferred from the assignment, so a mismatched view type throws
     * ClassCastException at the caller.
     */
    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    protected abstract void findWidgets();

    protected void initComponent() {
    }

    protected void initListener() {
    }

    /** 加载网络数据 */
    protected void asyncRetrive() {
    }

    protected void excuteOther() {
    }

    /** 网络错误弹框的“重试” */
    protected void retryRetrive() {
        asyncRetrive();
    }

    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // The error code is ignored, and only the message text is shown.
        ToastUtils.custom(errorMessage);
    }

    public void onBackClick(View v) {
        finish();
    }
}
