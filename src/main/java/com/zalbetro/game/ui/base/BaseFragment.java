/*
 * Base Fragment that stores the inflated root view and then runs findWidgets, initComponent,
 * initListener and asyncRetrive on it, in that order. Unlike the Activity base, it has no
 * excuteOther step.
 */
package com.zalbetro.game.ui.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zalbetro.game.service.utils.ToastUtils;

/**
 * Fragment 基类：createView 保存根布局后依次调用 findWidgets → initComponent → initListener → asyncRetrive
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;

    protected View createView(View rootView) {
        mRootView = rootView;
        findWidgets();
        initComponent();
        initListener();
        asyncRetrive();
        return rootView;
    }

    protected <T extends View> T findView(int id) {
        // This works only after createView has stored the root; before that, mRootView is null and
        // this throws NullPointerException.
        return mRootView.findViewById(id);
    }

    protected abstract void findWidgets();

    protected void initComponent() {
    }

    protected void initListener() {
    }

    /** 加载网络数据 */
    protected void asyncRetrive() {
    }

    /** 网络错误弹框的“重试” */
    protected void retryRetrive() {
        asyncRetrive();
    }

    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        ToastUtils.custom(errorMessage);
    }
}
