/*
 * Lets a caller fix the on-screen size of compound drawables: setBounds converts dp to pixels and
 * stores them, and the overridden setCompoundDrawablesWithIntrinsicBounds then sizes each non-null
 * drawable to that box instead of its intrinsic size.
 */
package com.zalbetro.game.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 分享框里的图文项：setBounds 给定之后设置的复合图片按这个大小（dp）显示
 */
public class TextShareView extends TextView {

    private int mDrawableWidth;
    private int mDrawableHeight;

    public TextShareView(Context context) {
        super(context);
    }

    public TextShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param width  图片宽度（dp）
     * @param height 图片高度（dp）
     */
    public void setBounds(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 25 dp at density 1.5 gives 37.5 + 0.5, truncated to 38.
        mDrawableWidth = (int) (width * density + 0.5f);
        mDrawableHeight = (int) (height * density + 0.5f);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Until setBounds has given a positive size, drawables keep their intrinsic bounds;
        // drawables set before setBounds are not resized by it.
        if (mDrawableWidth <= 0 || mDrawableHeight <= 0) {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            return;
        }
        for (Drawable d : new Drawable[]{left, top, right, bottom}) {
            if (d != null) {
                d.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
        }
        // setCompoundDrawables uses the bounds already on each drawable, which is why they are set
        // first.
        setCompoundDrawables(left, top, right, bottom);
    }
}
