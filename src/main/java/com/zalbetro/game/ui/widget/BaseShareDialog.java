/*
 * Prepares a bottom-sheet dialog. It applies the bottom style and the slide-up window animation,
 * allows closing by a tap outside, and records the screen width and a whole-number density for
 * subclasses.
 */
package com.zalbetro.game.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.zalbetro.game.R;

/**
 * 底部弹出的分享框的基类：给子类准备屏幕宽度和密度，子类在构造时生成 mCreateView，在 onCreate 里设为内容
 */
public class BaseShareDialog extends Dialog {

    protected Context mContext;
    /** 屏幕密度（取整，至少为 1），dp 乘以它得到像素 */
    protected int mDensity;
    protected int mScreenWidth;
    protected View mCreateView;

    public BaseShareDialog(Context context) {
        super(context, R.style.BottomViewStyle);
        mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a density of 1.5 rounds to 2 and 0.75 rounds to 1; the floor of 1 stops
        // anything below 0.5 from becoming 0.
        mDensity = Math.max(1, Math.round(dm.density));
        mScreenWidth = dm.widthPixels;
        getWindow().setWindowAnimations(R.style.BottomToTopAnim);
        setCanceledOnTouchOutside(true);
    }
}
