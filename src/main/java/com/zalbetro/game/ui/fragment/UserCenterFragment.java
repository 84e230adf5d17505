/*
 * Shows the player's profile page: a masked mobile number, the avatar, the wallet balance, the
 * order count and a new-message badge, plus rows that open the wallet, orders, notices, help and
 * settings. Each resume either asks the HTTP proxy for the logged-in user, passing the session and
 * the app-parent constants, or resets the views to their logged-out defaults. A successful user
 * reply fills the views and then asks for a pending alert message, and that reply opens a dialog.
 * All taps go through one onClick; an expired-session error clears the session and opens login.
 */
package com.zalbetro.game.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.NewNoticeInfoBean;
import com.zalbetro.game.service.bean.UserCenterBean;
import com.zalbetro.game.service.utils.DialogUtils;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.activity.LoginActivity;
import com.zalbetro.game.ui.activity.MyOrderActivity;
import com.zalbetro.game.ui.activity.MyWalletActivity;
import com.zalbetro.game.ui.activity.NoticeActivity;
import com.zalbetro.game.ui.activity.SettingActivity;
import com.zalbetro.game.ui.activity.UserDetailinfoActivity;
import com.zalbetro.game.ui.activity.WebviewH5Activity;
import com.zalbetro.game.ui.base.BaseFragment;

import java.util.List;

public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout mHeadlayout;
    private RelativeLayout mUserWallet;
    private RelativeLayout mUserOrder;
    private RelativeLayout mUserNotice;
    private RelativeLayout mUserHelp;
    private ImageView mUserImage;
    private RelativeLayout mUserSetting;
    private TextView mUserName;
    /**
     * Holds the last user reply whose opcode was "0"; failed replies never overwrite it.
     */
    private UserCenterBean mLoginBean;
    private TextView mNewNoticeHint;
    private TextView mNewNoticeHintPoint;//小红点
    /**
     * The balance and order-count views and their captions are clickable too, and onClick routes
     * them the same way as the rows they sit in.
     */
    private TextView walletaccount, orderaccount, zi_qianbao, zi_dingdan;
    /**
     * Relative path of the help page; the help row appends it to a fixed host.
     */
    private String url = "/view/html/helpCenter.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        return super.createView(view);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The hint views must already be assigned by findWidgets when this runs. INVISIBLE rather
        // than GONE keeps their layout space, so rows do not shift when the badge appears.
        mNewNoticeHint.setVisibility(View.INVISIBLE);
        mNewNoticeHintPoint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        // User info is requested on every resume, so balance and order count refresh after
        // returning from the wallet or order screens. When logged out, no request is sent and the
        // views go back to their layout defaults, so a user who logged out sees no one's data.
        // The local url hides the help-page field of the same name.
        super.onResume();
        if (SessionUtils.isLogin()) {
            String url = "/player/findLoginUser_nSess";
            // The fragment itself is passed as the request's callback target.
            ProxyUtils.getHttpProxy().getUserInfo(this, url, Constant.appParentId,
                    Constant.appParentUserType,
                    SessionUtils.getSession(),
                    Constant.appParentSign
            );
        } else {
            mUserName.setText("登录 / 注册");
            mUserImage.setImageResource(R.drawable.account_avatar);
            walletaccount.setText("0.0");
            orderaccount.setText("0");
            mNewNoticeHint.setVisibility(View.INVISIBLE);
            mNewNoticeHintPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void findWidgets() {

        mUserName = findView(R.id.user_name);

        mHeadlayout = findView(R.id.user_info);
        mUserWallet = findView(R.id.ll_user_wallet);
        mUserOrder = findView(R.id.ll_user_order);
        mUserNotice = findView(R.id.ll_user_notice);
        mUserHelp = findView(R.id.ll_user_help);
        mUserSetting = findView(R.id.ll_user_setting);
        mUserImage = findView(R.id.user_icon);
        mNewNoticeHint = findView(R.id.game_manager_new);
        mNewNoticeHintPoint = findView(R.id.game_manager_point_new);
        walletaccount = findView(R.id.wallet_account);
        orderaccount = findView(R.id.Order_account);
        zi_qianbao = findView(R.id.zi_qianbao);
        zi_dingdan = findView(R.id.zi_dingdan);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mHeadlayout.setOnClickListener(this);
        mUserWallet.setOnClickListener(this);
        mUserOrder.setOnClickListener(this);
        mUserNotice.setOnClickListener(this);
        mUserHelp.setOnClickListener(this);
        mUserSetting.setOnClickListener(this);
        mUserImage.setOnClickListener(this);

        walletaccount.setOnClickListener(this);

        orderaccount.setOnClickListener(this);
        zi_qianbao.setOnClickListener(this);
        zi_dingdan.setOnClickListener(this);

    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        super.showErrorMessage(errorCode, errorMessage);
        // The switch unboxes the Integer, so a null errorCode throws a NullPointerException. The
        // code is checked only after the base class has handled the message.
        switch (errorCode) {
            case 6014://过期
                // The session is cleared before login opens, so isLogin is false on return and
                // onResume shows the logged-out defaults.
                SessionUtils.clearAll();
                IntentUtils.startAty(getActivity(), LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void refreshGetUserInfo(UserCenterBean bean) {
        // Only opcode "0" changes the views. "60002" and every other opcode leave the screen as it
        // was.
        if ("0".equals(bean.getOpcode())) {
            mLoginBean = bean;
            // Login is checked again when the reply is handled; if the session has ended by then,
            // only the badge is hidden.
            if (SessionUtils.isLogin()) {
                // Masks the middle of the mobile number. For example, "13812345678" becomes "138"
                // + "****" + "5678". A number shorter than seven characters makes substring throw.
                mUserName.setText(SessionUtils.getMobile().substring(0, 3) + "****" + SessionUtils.getMobile().substring(7));
                ImageUtils.setNormalImage(mLoginBean.getPlayerHeadIcon(), mUserImage);
                walletaccount.setText(String.valueOf(mLoginBean.getBalance()));
                orderaccount.setText(String.valueOf(mLoginBean.getOrderCount()));
                if (mLoginBean.isMessageFlag()) {
                    mNewNoticeHint.setVisibility(View.VISIBLE);
                    mNewNoticeHintPoint.setVisibility(View.VISIBLE);
                } else {
                    mNewNoticeHint.setVisibility(View.INVISIBLE);
                    mNewNoticeHintPoint.setVisibility(View.INVISIBLE);
                }
                // The alert-message request is sent only after a successful user reply, so the two
                // requests always run in this order.
                String url = "/notice/findAlertPlayerMessage";
                ProxyUtils.getHttpProxy().getNewNoticeInfo(this, url, Constant.appParentId,
                        Constant.appParentUserType,
                        SessionUtils.getSession(),
                        Constant.appParentSign
                );

            } else {
                mNewNoticeHint.setVisibility(View.INVISIBLE);
                mNewNoticeHintPoint.setVisibility(View.INVISIBLE);

            }
        } else if ("60002".equals(bean.getOpcode())) {
        }
    }

    private void refreshNewNoticeInfo(NewNoticeInfoBean bean) {
        if ("0".equals(bean.getOpcode())) {
            // The result's message id and row id are converted to long and int and passed to the
            // dialog with the title and content.
            long messageId = Long.valueOf(bean.getResult().getMESSAGE_ID());
            int rowId = Integer.valueOf(bean.getResult().getROW_ID());
            DialogUtils.showNewUserInfos(getContext(), bean.getResult().getMESSAGE_TITLE(), bean.getResult().getMESSAGE_CONTENT(), rowId, messageId);
        }
    }

    @Override
    public void onClick(View v) {
        // An exception thrown while starting a screen is shown as a toast instead of ending the
        // app.
        try {
            switch (v.getId()) {
                case R.id.user_icon:
                case R.id.user_info:
                    // Profile, wallet, orders and notices each need a session and send logged-out
                    // users to LoginActivity instead. Help and settings open for anyone.
                    if (SessionUtils.isLogin()) {
                        IntentUtils.startAty(getActivity(), UserDetailinfoActivity.class);
                    } else {
                        IntentUtils.startAty(getActivity(), LoginActivity.class);
                    }
                    break;

                case R.id.ll_user_wallet:
                case R.id.wallet_account:
                case R.id.zi_qianbao:
                    if (SessionUtils.isLogin()) {
                        IntentUtils.startAty(getActivity(), MyWalletActivity.class);
                    } else {
                        IntentUtils.startAty(getActivity(), LoginActivity.class);
                    }
                    break;

                case R.id.ll_user_order:
                case R.id.Order_account:
                case R.id.zi_dingdan:
                    if (SessionUtils.isLogin()) {
                        IntentUtils.startAty(getActivity(), MyOrderActivity.class);
                    } else {
                        IntentUtils.startAty(getActivity(), LoginActivity.class);
                    }
                    break;
                case R.id.ll_user_notice:
                    if (SessionUtils.isLogin()) {
                        IntentUtils.startAty(getActivity(), NoticeActivity.class);
                    } else {
                        IntentUtils.startAty(getActivity(), LoginActivity.class);
                    }

                    break;
                case R.id.ll_user_help:
                    // WebviewH5Activity receives the full help address and the title 帮助 as
                    // name/value pairs.
                    List<ParamUtils.NameValue> list = ParamUtils.build()
                            .put("url", "http://app.example" + url)
                            .put("title", "帮助")
                            .create();
                    IntentUtils.startAty(getActivity(), WebviewH5Activity.class, list);
                    break;
                case R.id.ll_user_setting:
                    IntentUtils.startAty(getActivity(), SettingActivity.class);
                    break;
            }
        } catch (Exception e) {
            ToastUtils.custom(e.getMessage());
        }

    }
}
