/*
 * Shows a bottom sheet listing the recharge channels for one game. The constructor inflates the
 * layout into a themed Dialog and finds the list and hint views. showBottomView sizes and
 * positions the window, shows it, and then asks the HTTP proxy for the game's sources, passing
 * this object as the first argument. refreshSourceByGame fills the list from that reply.
 * setTopIfNecessary and setAnimation only store values that showBottomView reads, so they take
 * effect only when called before it.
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
import com.zalbetro.game.ui.adapter.RechargeItemAdapter;

public class RechargeQudaoChooseDialog implements View.OnClickListener {
    private Activity context;
    private Dialog dialog;
    private int theme;
    private View convertView;
    private int animationStyle;
    private boolean isTop = false;
    String appId,game_name;
    GameDetailBeanHZ.Result data;
    private ListView mListView;
    private TextView hint;
    public RechargeQudaoChooseDialog(Activity context, String appId,String game_name,GameDetailBeanHZ.Result data) {
        this.context = context;
        this.theme = R.style.BottomViewStyle;
        convertView = View.inflate(context, R.layout.recharge_qudao_choose, null);
        // The constructor always sets this bottom-to-top animation, so animationStyle stays
        // non-zero unless setAnimation(0) is called afterwards.
        setAnimation(R.style.BottomToTopAnim);
        dialog = new Dialog(context, theme);
        dialog.setContentView(convertView);
        this.appId = appId;
        this.game_name = game_name;
        this.data = data;


        mListView = convertView.findViewById(R.id.download_qudao_item);
        hint = convertView.findViewById(R.id.download_qudao_hint);
    }

    public void showBottomView(boolean CanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(CanceledOnTouchOutside);
        Window window = dialog.getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the full display width; multiplying by 1 leaves the value unchanged.
        params.width = display.getWidth() * 1;
        // isTop is false unless setTopIfNecessary ran before this call, so the sheet sits at the
        // bottom by default.
        if (isTop) {
            params.gravity = Gravity.TOP;
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        window.setAttributes(params);
        initListener();
        dialog.show();
        // The request goes out after show(), so the dialog first appears with an empty list. The
        // constructor's appId selects the game, and the Constant parent values identify the
        // caller.
        ProxyUtils.getHttpProxy().findSourceByGame(this, "/hzGame/findSourceByGame_nSess", Constant.appParentId, Constant.appParentUserType, Constant.appParentSign, appId);
    }

    private void initListener() {

    }

    /**
     * 设置顶层
     */
    public void setTopIfNecessary() {
        isTop = true;
    }

    /**
     * 设置动画
     *
     * @param animationStyle
     */
    public void setAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public View getView() {
        return convertView;
    }

    /**
     * 关闭
     */
    public void dismissBottomView() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only opcode "0" changes the dialog; any other opcode leaves it as it is. A null result shows
     * a toast, and an empty list shows the hint. A non-empty list hides the hint and gets a new
     * adapter built with the game data and the whole bean, so each call replaces the previous
     * adapter.
     */
    private void refreshSourceByGame(SourceByGameBean bean) {
        if ("0".equals(bean.getOpcode())) {
            if (bean.getResult() == null) {
                ToastUtils.custom("无渠道信息");
            } else {

                if (bean.getResult().size() == 0){
                    hint.setVisibility(View.VISIBLE);
                }else {
                    hint.setVisibility(View.GONE);
                    RechargeItemAdapter mRechargeAdapter = new RechargeItemAdapter(context,bean.getResult(),data,bean);
                    mListView.setAdapter(mRechargeAdapter);
                }
            }
        }
    }

    /**
     * Shows the server's message as a toast; errorCode is ignored.
     */
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        ToastUtils.custom(errorMessage);
    }
}
