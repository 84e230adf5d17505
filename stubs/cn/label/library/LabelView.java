/*
 * Stand-in for cn.label.library.LabelView (a corner-label view library that no registry serves here),
 * with only the member the app calls: setTextContent. It fills the view's top-right corner with a
 * triangle and writes the text along its diagonal; with no text it draws nothing.
 */
package cn.label.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LabelView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(Color.parseColor("#FFE2574C"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextContent(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (mText.length() == 0 || w == 0 || h == 0) {
            return;
        }
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mBgPaint);
        // 文字沿对角线，位于三角形中部
        canvas.save();
        canvas.rotate(45, w * 0.62f, h * 0.38f);
        canvas.drawText(mText, w * 0.62f, h * 0.38f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        canvas.restore();
    }
}
