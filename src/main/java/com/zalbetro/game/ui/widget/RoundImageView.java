/*
 * Clips the image drawing to a circle or a rounded rectangle: onDraw rebuilds one reused Path from
 * the current size, type and radius, clips the canvas to it, lets ImageView draw, then restores
 * the canvas. The setters redraw only when the value really changes.
 */
package com.zalbetro.game.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形或圆角的 ImageView：type 0 为圆形（默认），1 为圆角矩形，圆角半径由 setmBorderRadius 给出（像素）
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * Any value other than TYPE_ROUND falls to the circle branch in onDraw.
     */
    private int mType = TYPE_CIRCLE;
    private int mBorderRadius = 10;
    /**
     * Reused across draws and reset on each one, so onDraw allocates nothing.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        if (mType != type) {
            mType = type;
            invalidate();
        }
    }

    public void setmBorderRadius(int borderRadius) {
        if (mBorderRadius != borderRadius) {
            mBorderRadius = borderRadius;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mClipPath.reset();
        if (mType == TYPE_ROUND) {
            mRect.set(0, 0, w, h);
            mClipPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
        } else {
            // The radius is half the shorter side, centred: a 200x100 view gets a circle of radius
            // 50 at (100, 50), so the left and right ends are cut away.
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
        // save/restore keep the clip from carrying over to whatever draws on this canvas after the
        // view.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
