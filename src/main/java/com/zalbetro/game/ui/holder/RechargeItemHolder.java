/*
 * Shows one recharge channel row for a game and sends taps on its download view into the order
 * flow. initView builds the row, and refreshView fills it from mData and switches between a hint
 * and a recharge button. onClick reads mData together with the game detail and bean given through
 * setGameName, so setGameName has to run before a tap. The screen it opens receives the channel,
 * game and minimum-amount values as named parameters.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.activity.ExtractOrderActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPayFalseActivity;
import com.zalbetro.game.ui.activity.LoginActivity;

import java.util.List;

/**
 * 充值界面展示的充值渠道
 */
public class RechargeItemHolder extends BaseHolder<SourceByGameBean.Reault> implements View.OnClickListener {
    private RelativeLayout myHintText;
    private ImageView mQudaoIcon;
    private TextView mFirstDiscount;
    private TextView mAgainDiscount;
    private TextView mRechargeGameName;
    private RelativeLayout myRechargeButton;
    private GameDetailBeanHZ.Result mGameDetail;
    /**
     * Supplies the two minimum recharge limits that onClick passes on as daichongMin and tidaiMin.
     */
    SourceByGameBean bean;

    @Override
    public View initView() {
        View view = UiUtils.inflateView(R.layout.recharge_qudao_item);
        mQudaoIcon = view.findViewById(R.id.qudao_icon);
        mFirstDiscount = view.findViewById(R.id.first_discount);
        mAgainDiscount = view.findViewById(R.id.again_discount);
        mRechargeGameName = view.findViewById(R.id.recharge_game_name);
        myHintText = view.findViewById(R.id.hintLayout_text);
        myRechargeButton = view.findViewById(R.id.qudao_button);

        // Only the download view gets this listener, which is why onClick handles just that id.
        view.findViewById(R.id.download).setOnClickListener(this);
        return view;
    }

    /**
     * Stores the game detail and bean that onClick reads for the game name, icon and minimum
     * limits.
     */
    public void setGameName(GameDetailBeanHZ.Result gameDetail,SourceByGameBean bean) {
        this. mGameDetail = gameDetail;
        this.bean=bean;
    }

    @Override
    public void refreshView() {
        // The empty-string prefix turns the icon value into a String before the image is loaded.
        ImageUtils.setNormalImage("" + mData.getSourceIcon(), mQudaoIcon);
        mFirstDiscount.setText(mData.getSourceFirstDiscount() + "折");
        mAgainDiscount.setText(mData.getSourceAgainDiscount() + "折");
        mRechargeGameName.setText(mData.getSourceName());
        // A bound channel, meaning a non-null hzSourceNoId, shows the recharge button and hides
        // the hint. An unbound one shows the hint instead, matching the same check in onClick.
        if (mData.getHzSourceNoId() != null) {
            myHintText.setVisibility(View.GONE);
            myRechargeButton.setVisibility(View.VISIBLE);
        } else {
            myHintText.setVisibility(View.VISIBLE);
            myRechargeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download://点击充值进入充值详细界面
                // There are three outcomes. A logged-out user goes to login. A logged-in user on
                // an unbound channel gets a toast. Otherwise an order screen opens with the
                // parameters built below.
                if (SessionUtils.isLogin()) {
                    if (mData.getHzSourceNoId() != null) {
                        String gamename = mGameDetail.getGAME_NAME();
                        String gameicon = mGameDetail.getGAME_ICON();
                        String sourceName = mData.getSourceName();
                        // Concatenating with an empty string turns the ids into strings for the
                        // parameter list.
                        String hzSourceId = "" + mData.getHzSourceId();
                        String gameRowId = "" + mData.getGameRowId();
                        String zhekou=mData.getSourceFirstDiscount();
                        List<ParamUtils.NameValue> list = ParamUtils.build().put("daichongMin",bean.getDiscountRechargeMinMoneyLimit()).put("tidaiMin",bean.getExtractRechargeMinMoneyLimit())
                                .put("gameicon", gameicon)
                                .put("gamename", gamename)
                                .put("sourceName", sourceName)
                                .put("sourceType", mData.getSourceType())
                                .put("hzSourceId", hzSourceId)
                                .put("gameRowId", gameRowId)
                                .put("zhekou",zhekou)
                                .create();
                        // A flag value of 2 sends the same parameters to
                        // ExtractOrderPayFalseActivity; any other value opens
                        // ExtractOrderActivity.
                        if (mData.getExtractOrderFlag()==2){
                            IntentUtils.startAty(mActivity, ExtractOrderPayFalseActivity.class, list);
                        }else {
                            IntentUtils.startAty(mActivity, ExtractOrderActivity.class, list);
                        }

                    } else {
                        ToastUtils.custom("充值渠道未绑定，请联系客服");
                    }

                } else {
                    IntentUtils.startAty(mActivity, LoginActivity.class);
                }
                break;
        }
    }
}
