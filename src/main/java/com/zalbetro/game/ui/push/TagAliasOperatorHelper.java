/*
 * Lazily created singleton that passes alias-setting requests to JPush. handleAction acts only on
 * alias requests whose action is ACTION_SET, handing the caller's sequence number and alias to
 * JPushInterface.setAlias. Any other request is logged as a warning and dropped.
 */
package com.zalbetro.game.ui.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 设置 JPush 别名的帮助类。每次操作由调用方给一个递增的 sequence 作为编号。
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "JIGUANG-TagAliasHelper";

    /** 设置别名 */
    private static final int ACTION_SET = 2;

    /**
     * Public counter for callers; handleAction never reads it and uses its own sequence argument
     * instead.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    /**
     * synchronized makes the check-and-create atomic, so concurrent first calls share one
     * instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Both conditions must hold; an alias request with any other action code is treated as
        // unsupported.
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            Logger.i(TAG, "set alias, sequence:" + sequence + ", " + tagAliasBean);
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            Logger.w(TAG, "unsupported action:" + tagAliasBean);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias='" + alias + "', isAliasAction=" + isAliasAction + "}";
        }
    }
}
