/*
 * Builds a bottom-anchored share sheet in code. A title strip, rows of icon-and-label items and a
 * cancel strip are stacked in one vertical LinearLayout, and the items come from two parallel
 * arrays. The constructor builds this view tree into mCreateView before the dialog is shown;
 * onCreate installs it and then sizes the window. Tapping an item shows its label as a toast and
 * cancels the dialog; when a listener is set, the tapped view is forwarded with its id replaced by
 * the item index. The cancel strip only cancels.
 */
package com.zalbetro.game.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalbetro.game.R;

/**
 * 分享弹出框 *
 */
public class GameShareDialog extends BaseShareDialog {
    /**
     * Static, so each new dialog overwrites the value for every instance.
     */
    private static String urlpath;
    /**
     * Parallel to mImgs: index k is the item whose icon is mImgs[k], and k is also the id the
     * listener later reads from the clicked view.
     */
    private String[] mTexts = {
            "QQ好友",
            "QQ空间",
            "微信好友",
            "微信朋友圈",};

    /**
     * Must hold at least as many entries as mTexts, or initView fails with an index error when it
     * reaches a label with no icon.
     */
    private int[] mImgs = new int[]{
            R.mipmap.xqy_share_icon_qq,
            R.mipmap.xqy_share_icon_qzone,
            R.mipmap.xqy_share_icon_wechat,
            R.mipmap.xqy_share_icon_pengyouquan};

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public GameShareDialog(Context context, String url) {
        super(context);
        urlpath = url;
        // The view is built here, before onCreate. Field initializers run right after super()
        // returns, so mTexts and mImgs are already filled when initView reads them.
        mCreateView = initView();
    }

    /**
     * 重写onCreate方法 *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView and throws
        // otherwise, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the colors set on the built views show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mCreateView);

        // Runs after the content is set, so the width and gravity apply to the installed window.
        setLayout();
    }

    /**
     * 初始化视图 *
     */
    private View initView() {
        int count = mTexts.length;
        int column = 4;// 每行显示4个
        int k = 0;
        // 第一步，整体布局为LinearLayout
        LinearLayout ll_parent = new LinearLayout(mContext);
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_parent.setLayoutParams(ll_params);
        // The black shows only where children leave gaps, such as the 1-pixel top margin of the
        // cancel strip.
        ll_parent.setBackgroundColor(Color.BLACK);
        ll_parent.setOrientation(LinearLayout.VERTICAL);// 很重要

        // 增加“分享至”标签
        TextShareView tv = new TextShareView(mContext);/* 顶部TextView */
        LinearLayout.LayoutParams txt_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 50 * mDensity);
        tv.setLayoutParams(txt_params);
        tv.setText("分享游戏至");
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        ll_parent.addView(tv);
        int j = 0;
        // Each outer pass opens row j, and the inner loop fills it until k reaches j * column. For
        // example, six labels would give row 1 with k = 0..3 and row 2 with k = 4..5; the four
        // labels here make a single row.
        while (k < count) {
            j++;
            // 第二步，每一行，用ll_child存储
            LinearLayout ll_child = new LinearLayout(mContext);
            // Zero height with weight 1 gives every row an equal share of the height instead of
            // sizing each row by its content.
            LinearLayout.LayoutParams ll_child_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            ll_child.setLayoutParams(ll_child_params);
            ll_child.setBackgroundColor(Color.WHITE);
            ll_child.setOrientation(LinearLayout.HORIZONTAL);
            ll_parent.addView(ll_child);

            // 第三步，将columns个数据存入每行中
            while (k < j * column && k < count) {
                TextShareView mTextItem = new TextShareView(mContext);
                // Each cell is a quarter of mScreenWidth, which matches column = 4, so a full row
                // spans that width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth / 4, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = mDensity * 10;
                layoutParams.bottomMargin = mDensity * 10;
                mTextItem.setLayoutParams(layoutParams);
                mTextItem.setBounds(50, 50);// 有用
                Drawable drawable = mContext.getResources().getDrawable(
                        mImgs[k]);
                mTextItem.setCompoundDrawablesWithIntrinsicBounds(null,
                        drawable, null, null);
                mTextItem.setText(mTexts[k]);
                mTextItem.setGravity(Gravity.CENTER);
                // k changes on every pass and is not effectively final, so the index is handed to
                // the listener through its constructor.
                MyOnClickListener myOnClickListener = new MyOnClickListener(k);
                mTextItem.setOnClickListener(myOnClickListener);
                ll_child.addView(mTextItem);
                k++;
            }
        }// while

        // 取消
        TextShareView tv_cancel = new TextShareView(mContext);
        LinearLayout.LayoutParams tv_cancel_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50 * mDensity);
        // Leaves a 1-pixel gap above the strip, where the black parent background shows as a
        // divider.
        tv_cancel_params.topMargin = 1;
        tv_cancel.setLayoutParams(tv_cancel_params);

        tv_cancel.setText("取消");
        tv_cancel.setTextColor(Color.GRAY);
        tv_cancel.setTextSize(16);
        tv_cancel.setGravity(Gravity.CENTER);
        tv_cancel.setBackgroundColor(Color.WHITE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cancel();
            }
        });
        ll_parent.addView(tv_cancel);
        return ll_parent;
    }

    public class MyOnClickListener implements View.OnClickListener {
        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // 单击事件
            Toast.makeText(mContext, mTexts[position], Toast.LENGTH_SHORT).show();
            // The dialog is cancelled before the outer listener is called, so the listener runs
            // after the sheet has been asked to close.
            cancel();
            if (mListener != null) {
                // Overwrites the clicked view's id with the item index (0 for the first label in
                // mTexts). The listener tells the share targets apart by this id.
                v.setId(position);
                mListener.onClick(v);
            }
        }
    }

    private View.OnClickListener mListener;

    /**
     * Takes the platform View.OnClickListener, not the nested OnClickListener interface. With
     * null, a tap only shows the toast and closes the sheet.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        public void OnClick(View v,int type);
    }

    /**
     * 设置窗口显示 *
     */
    private void setLayout() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full mScreenWidth with bottom gravity places the sheet along the bottom edge, centered
        // horizontally.
        params.width = mScreenWidth;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(params);
    }
}
