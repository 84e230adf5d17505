/*
 * Builds a bottom share sheet entirely in code. The constructor stores the link and builds the
 * view tree at once; onCreate installs that tree in a borderless window, and setLayout pins it to
 * the bottom at screen width. The tree is a vertical black container holding a fixed caption row,
 * a row that shows the link and copies it when tapped, and rows of icon-and-label share targets.
 * Tapping a target closes the sheet and passes the tap to the listener given to
 * setOnClickListener, with the view's id replaced by the target's index.
 */
package com.zalbetro.game.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.SystemUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;

public class ShareDialog extends BaseShareDialog {

    /**
     * Labels and icons are parallel arrays: mTexts[i] pairs with mImgs[i], and i is also the id
     * handed to the external listener. Both arrays must keep the same length and order.
     */
    private String[] mTexts = new String[]{"QQ好友", "QQ空间", "微信好友", "微信朋友圈"};

    private int[] mImgs = new int[]{R.mipmap.ic_share_qq, R.mipmap.ic_share_qq_space,
            R.mipmap.ic_share_wx, R.mipmap.ic_share_wx_friends};

    private View.OnClickListener mListener;
    /**
     * This dialog's own link: title2 shows it and the copy handler copies it.
     */
    private String urlpath;


    public ShareDialog(Context context,String url) {
        super(context);
        this.urlpath = url;
        // The view is built here rather than in onCreate, so urlpath must be assigned first for
        // title2 to show it.
        mCreateView = initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 无边框
        setContentView(mCreateView);
        setLayout();
    }

    private View initView() {
        int textSize = 16;

        int num = mTexts.length;
        // This is the number of targets per row; with 4 labels and 4 per row, the grid has exactly
        // one row.
        int serialsNum = 4;
        // 写入LinearLayout容器
        LinearLayout group = new LinearLayout(mContext);
        // 设置容器大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        group.setLayoutParams(params);
        group.setBackgroundColor(Color.BLACK);
        group.setOrientation(LinearLayout.VERTICAL);
        TextShareView title = new TextShareView(mContext);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mDensity * 50);
        // The container is black and each row is white, so this 1-pixel bottom margin shows as a
        // thin black separator line.
        params1.bottomMargin = 1;
        title.setLayoutParams(params1);
        title.setText("复制链接给好友");
        title.setTextColor(Color.BLACK);
        title.setTextSize(textSize);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.WHITE);
        group.addView(title);

        TextShareView title2 = new TextShareView(mContext);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mDensity * 50);
        params2.bottomMargin = 1;
        title2.setLayoutParams(params2);
        title2.setText(urlpath);
        title2.setTextColor(Color.BLACK);
        title2.setTextSize(textSize);
        title2.setGravity(Gravity.CENTER);
        title2.setBackgroundColor(Color.WHITE);
        // Copies the same urlpath the row displays, using the application context rather than the
        // dialog's context.
        title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.copyToClipboard(UiUtils.getContext(),urlpath);
                ToastUtils.custom("复制文本成功");
            }
        });
        group.addView(title2);

        // i walks the targets and j counts rows, and only the inner loop advances i. With 6
        // targets, row j=0 takes i 0 to 3, row j=1 takes i 4 and 5, and then i=6 ends both loops.
        for (int i = 0, j = 0; i < num; j++) {
            // 添加线性布局的容器
            LinearLayout ll = new LinearLayout(mContext);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
            ll.setLayoutParams(params);
            ll.setBackgroundColor(Color.WHITE);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            group.addView(ll);
            for (; i < (j + 1) * serialsNum && i < num; i++) {
                TextShareView item = new TextShareView(mContext);
                // 设置图文混排的布局参数
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                        mScreenWidth / serialsNum, LinearLayout.LayoutParams.MATCH_PARENT);
                params3.topMargin = mDensity * 10;
                params3.bottomMargin = mDensity * 10;
                item.setLayoutParams(params3);
                item.setBounds(50, 50);
                // The icon index follows i, so an mImgs array shorter than mTexts would fail here.
                Drawable top = this.mContext.getResources().getDrawable(mImgs[i]);
                item.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                item.setText(mTexts[i]);
                item.setGravity(Gravity.CENTER);
                // The current index is handed to the listener as a value, so each item keeps its
                // own position after i moves on.
                int position = i;
                MyOnClickListener listener = new MyOnClickListener(position);
                item.setOnClickListener(listener);
                ll.addView(item);
            }
        }
        return group;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * 自定义接口
     */
    public interface OnClickListener {
        public void OnClick(View v, int position);
    }

    /**
     * 监听器的实现
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int mPosition;

        public MyOnClickListener(int position) {
            mPosition = position;
        }

        /**
         * Every tap cancels the sheet, even when no listener is set. When a listener is set, the
         * clicked view's id is overwritten with the position (0 to 3), so the listener must read
         * v.getId() as the target index, not as a layout id.
         */
        @Override
        public void onClick(View v) {
            Toast.makeText(mContext, mTexts[mPosition], Toast.LENGTH_SHORT).show();
            ShareDialog.this.cancel();
            if (mListener != null) {
                v.setId(mPosition);
                mListener.onClick(v);
            }
        }
    }

    /**
     * 设置对话框布局
     */
    private void setLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // mScreenWidth comes from the base class, and it equals the sum of the four item widths
        // apart from the integer-division remainder.
        params.width = mScreenWidth;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
    }
}
