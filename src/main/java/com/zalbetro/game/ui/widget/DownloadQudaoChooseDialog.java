/*
 * Shows a full-width dialog built from the download_qudao_choose layout and fills its list with
 * download sources for one game. showBottomView requests the sources for appId through the HTTP
 * proxy, passing this object, then applies top or bottom gravity and the window animation before
 * showing the dialog. refreshSourceByGame turns a successful reply into a DownloadQudaoAdapter
 * over the returned sources and the game detail list, or shows the hint view when the list is
 * empty. setTopIfNecessary and setAnimation only take effect when called before showBottomView,
 * which is where gravity and animation are read.
 */
package com.zalbetro.game.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.DownloadQudaoAdapter;

import java.util.List;

public class DownloadQudaoChooseDialog implements View.OnClickListener {

    private Activity context;
    private Dialog bottomDialog;
    private View convertView;
    private boolean isTop = false;
    private int theme;
    private int animationStyle;
    private ListView mListView;
    private List<GameDetailBeanHZ.Result> gameDetailData;
    private TextView hint;
    String appId;


    public DownloadQudaoChooseDialog(Activity context, List<GameDetailBeanHZ.Result> gameDetailData, String appId) {
        this.context = context;
        theme = R.style.BottomViewStyle;
        convertView = View.inflate(context, R.layout.download_qudao_choose, null);
        // Gives every instance a bottom-to-top animation by default; a later setAnimation call
        // replaces it, and passing 0 turns the window animation off.
        setAnimation(R.style.BottomToTopAnim);
        bottomDialog = new Dialog(this.context, theme);
        bottomDialog.setContentView(convertView);
        this.appId=appId;

        this.gameDetailData = gameDetailData;
        mListView = convertView.findViewById(R.id.download_qudao_item);
        hint = convertView.findViewById(R.id.download_qudao_hint);
    }

    /**
     * 显示底部栏
     *
     * @param CanceledOnTouchOutside true点击外部取消  false点击外部不取消
     */
    public void showBottomView(boolean CanceledOnTouchOutside) {
        bottomDialog.setCanceledOnTouchOutside(CanceledOnTouchOutside);

        // The request goes out before the window is shown, so the list starts empty and the hint
        // keeps its layout visibility until a reply is applied.
        ProxyUtils.getHttpProxy().findSourceByGame(this, "/hzGame/findSourceByGame_nSess", Constant.appParentId, Constant.appParentUserType, Constant.appParentSign, appId);

        Window window = bottomDialog.getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置显示位置
        wl.width = (int) (display.getWidth() * 1);

        // isTop stays false unless setTopIfNecessary was called, so the dialog sits at the bottom
        // by default.
        if (isTop) {
            wl.gravity = Gravity.TOP;
        } else {
            wl.gravity = Gravity.BOTTOM;
        }
        // 设置动画
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }

        window.setAttributes(wl);
        initListener();
        bottomDialog.show();
    }

    private void initListener() {
    }

    /**
     * 设置显示在顶部
     */
    public void setTopIfNecessary() {
        this.isTop = true;
    }

    /**
     * 设置显示 消失储动画
     *
     * @param resourceId
     */
    public void setAnimation(int resourceId) {
        this.animationStyle = resourceId;
    }

    /**
     * 获取根布局
     *
     * @return
     */
    public View getView() {
        return convertView;
    }

    /**
     * 隐藏dialog
     */
    public void dismissBottomView() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {

    }


    private void refreshSourceByGame(SourceByGameBean bean) {
        // Only opcode "0" changes the view, and any other opcode leaves list and hint as they
        // were. A null result only raises a toast, an empty list shows the hint, and a non-empty
        // one hides the hint and replaces the adapter.
        if ("0".equals(bean.getOpcode())) {
            if (bean.getResult() == null) {
                ToastUtils.custom("无渠道信息");
            } else if (bean.getResult().size() == 0) {
                hint.setVisibility(View.VISIBLE);
            } else {
                hint.setVisibility(View.GONE);

                mListView.setAdapter(new DownloadQudaoAdapter(context, bean.getResult(), gameDetailData));
            }

        }
    }
}
