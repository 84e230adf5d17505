/*
 * Animates a view's layout height between zero and its measured content height, choosing the
 * direction from visibility at construction: a view that is not visible expands, a visible one
 * collapses. The constructor measures the view and, for an expand, shows it at height 0, so it has
 * to be built just before the animation starts. Each frame writes the height into the view's own
 * LayoutParams and requests layout.
 */
package com.zalbetro.game.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 展开/收起动画：目标 View 隐藏时从 0 高度展开到内容高度，显示时收起到 0 并隐藏
 */
public class ViewExpandAnimation extends Animation {

    private View mAnimationView;
    /**
     * The view's own LayoutParams object, changed in place; the view must already have
     * LayoutParams when the constructor runs.
     */
    private ViewGroup.LayoutParams mLayoutParams;
    private int mStart;
    private int mEnd;
    private boolean mExpand;

    public ViewExpandAnimation(View view) {
        mAnimationView = view;
        mLayoutParams = view.getLayoutParams();
        mExpand = view.getVisibility() != View.VISIBLE;
        int full = measureHeight(view);
        if (mExpand) {
            mStart = 0;
            mEnd = full;
            // 先以 0 高度显示出来，动画才会执行
            mLayoutParams.height = 0;
            view.setLayoutParams(mLayoutParams);
            view.setVisibility(View.VISIBLE);
        } else {
            // A laid-out view collapses from its current height; one with height 0 uses the
            // measured height instead.
            mStart = view.getHeight() > 0 ? view.getHeight() : full;
            mEnd = 0;
        }
        setDuration(300);
    }

    private static int measureHeight(View view) {
        View parent = (View) view.getParent();
        // Measures at the parent's width, else the view's own; if neither is laid out the width is
        // unconstrained, so text is not wrapped and the height can come out smaller.
        int width = parent != null && parent.getWidth() > 0 ? parent.getWidth() : view.getWidth();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            // Linear in the interpolated time: collapsing from 300, at 0.25 the height is 300 +
            // (int)(-300 × 0.25) = 225.
            mLayoutParams.height = mStart + (int) ((mEnd - mStart) * interpolatedTime);
        } else {
            // 结束：恢复自适应高度，收起时隐藏
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (!mExpand) {
                mAnimationView.setVisibility(View.GONE);
            }
        }
        mAnimationView.requestLayout();
    }
}
