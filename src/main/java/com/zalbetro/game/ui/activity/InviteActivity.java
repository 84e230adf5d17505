/*
 * Runs the invite-reward screen, which shows the user's total promotion earnings and lets them
 * share a promotion link to QQ or WeChat. On creation it registers a WXShare receiver, which
 * onDestroy unregisters. asyncRetrive requests the rebate figures, and refreshRebateInfo renders a
 * successful RebateInfoBean into the reward text. Tapping the invite button or image requests the
 * promotion link. refreshUserEarnTgUrl turns a successful UserEarnTgUrlBean into share fields and
 * a ShareDialog, and the dialog's clicks reach MyShareListener. Server error codes are turned into
 * toasts or a redirect to LoginActivity.
 */
package com.zalbetro.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.jiufengzhushou.WXShare;
import com.zalbetro.game.service.bean.RebateInfoBean;
import com.zalbetro.game.service.bean.UserEarnTgUrlBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.ShareUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.AddAppDialog;
import com.zalbetro.game.ui.widget.ShareDialog;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

    private TextView ownReward;
    private TextView ownRewardTitle;
    private TextView mInviteButton;
    private ImageView mbuttonView;
    private ShareUtils myShareUtils;
    private ShareDialog myShareDialog;
    /**
     * Holds the last successful promotion response; its link is what the share dialog is built
     * with.
     */
    private UserEarnTgUrlBean myUserEarnTgUrl;
    /**
     * The share fields are filled by refreshUserEarnTgUrl and read by MyShareListener. The dialog
     * that calls the listener is created only after they are set.
     */
    private String mShareUrl;
    private String mShareImg;
    private String mShareTitle;
    private String mShareContent;
    private String mAPPname;
    private AddAppDialog mloding;
    WXShare wxShare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_invite_reward, true);
        /**
         * 状态栏透明
         */
        StatusBarCompat.translucentStatusBar(this, true);
        // Registered here and unregistered in onDestroy, so the WeChat share callbacks live
        // exactly as long as the activity.
        wxShare = new WXShare(this);
        wxShare.register();
        myShareUtils = new ShareUtils(this);
    }

    @Override
    protected void findWidgets() {
        ownReward = findView(R.id.tv_reward_own_button);
        ownRewardTitle = findView(R.id.tv_reward_own_title);
        mInviteButton = findView(R.id.tv_reward_button);
        mbuttonView = findView(R.id.imgback);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
    }

    @Override
    protected void initListener() {
        super.initListener();
        ownReward.setOnClickListener(this);
        ownRewardTitle.setOnClickListener(this);
        mInviteButton.setOnClickListener(this);
        mbuttonView.setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        // The rebate request carries the current session token from SessionUtils along with the
        // fixed app parent id, user type and sign from Constant.
        super.asyncRetrive();
        //加载返利信息
        ProxyUtils.getHttpProxy().getRebateInfo(
                this,
                "/hzTgDetail/myRebateListByPage",
                Constant.appParentId,
                Constant.appParentUserType,
                SessionUtils.getSession(),
                Constant.appParentSign,1);
    }

    private void refreshRebateInfo(RebateInfoBean bean){

        // A non-"0" opcode leaves the reward text untouched. On success a total of 12.5 becomes
        // "￥12.5", and the 32 px span covers only index 0 to 1, so only the currency sign is
        // enlarged.
        if("0".equals(bean.getOpcode())){
            SpannableString spanString = new SpannableString("￥"+bean.getResult().getTotalTgAmount());
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(32);
            spanString.setSpan(span, 0, 1, spanString.SPAN_INCLUSIVE_INCLUSIVE);
            ownReward.setText(spanString);
        }
    }

    @Override
    public void onClick(View view) {

        // Both reward views open MyProfitActivity. The invite button and the back image only send
        // the promotion-link request; nothing is shared at this point.
        switch (view.getId()) {
            case R.id.tv_reward_own_title:
            case R.id.tv_reward_own_button:
                IntentUtils.startAty(this, MyProfitActivity.class);
                break;
            case R.id.tv_reward_button:
            case R.id.imgback:
                //请求推广信息
                ProxyUtils.getHttpProxy().getUserEarnTgUrl(
                        this,
                        "/appManage/getUserEarnTgUrl",
                        Constant.appParentId,
                        Constant.appParentUserType,
                        SessionUtils.getSession(),
                        Constant.appParentSign);
                break;
        }
    }

    private void refreshUserEarnTgUrl(UserEarnTgUrlBean bean) {

        // Any opcode other than "0" keeps the previous share state and shows no dialog.
        if ("0".equals(bean.getOpcode())) {
            myUserEarnTgUrl = bean;
            mShareUrl = bean.getTgLinks();
            // When the picture path is null, mShareImg keeps whatever an earlier response set, or
            // stays null on the first response.
            if(bean.getAppSharePictUrl() != null ){
                mShareImg = "http://app.example" + bean.getAppSharePictUrl();
            }
            // The link and image are also persisted through SessionUtils, so they outlast this
            // screen.
            SessionUtils.putPlayerAPK(mShareUrl);
            SessionUtils.putPlayerAPKimg(mShareImg);
            // Each successful response builds and shows a new dialog. The listener is attached
            // after show().
            myShareDialog = new ShareDialog(this,myUserEarnTgUrl.getTgLinks());
            myShareDialog.show();
            myShareDialog.setOnClickListener(MyShareListener);
        }
    }

    // 分享方式：0 QQ好友，1 QQ空间，2 微信好友，3 微信朋友圈
    private View.OnClickListener MyShareListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {


            // The clicked view's id is matched against the plain values 0 to 3 rather than
            // resource ids; any other id does nothing.
            switch (v.getId()){
                case 0:
                    mShareTitle = "QQ分享";
                    mShareContent = "点击链接下载应用";
                    // Only the QQ friend share receives the package name, used as the app-name
                    // argument.
                    mAPPname = getAppInfo();
                    myShareUtils.QQShare(mShareTitle,mShareContent,mShareUrl,mShareImg,mAPPname);
                    break;
                case 1:
                    mShareTitle = "QQ分享";
                    mShareContent = "点击链接下载应用";
                    myShareUtils.QQShareZone(mShareTitle,mShareContent,mShareUrl,mShareImg);
                    break;
                case 2:
                    mShareTitle = "微信分享";
                    mShareContent = "点击链接下载应用";
                    // The WeChat branches pass null as the last argument, so mShareImg is not used
                    // for WeChat shares.
                    wxShare.shareUrl(0, InviteActivity.this, mShareUrl, mShareTitle, mShareContent, null);
                    break;
                case 3:
                    mShareTitle = "微信分享";
                    mShareContent = "点击链接下载应用";
                    wxShare.shareUrl(1, InviteActivity.this, mShareUrl, mShareTitle, mShareContent, null);
                    break;


            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 页面销毁调用方法
     */
    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned wxShare.
        if (wxShare != null) {
            wxShare.unregister();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to ShareUtils so the QQ SDK can deliver its share callback; super
        // is not called.
        myShareUtils.onResult(requestCode,resultCode,data);
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        super.showErrorMessage(errorCode, errorMessage);

        // Runs after the base handling. Unlisted codes get no extra action here.
        switch (errorCode) {
            case 6000:
                ToastUtils.custom("参数缺失");
                break;
            case 6009:
                ToastUtils.custom("暂无数据");
                break;

            // 未登录
            case 6002:
                IntentUtils.startAty(InviteActivity.this, LoginActivity.class);
                break;

            // 登录失效，需重新登录
            case 6014:
                // The session is cleared before LoginActivity opens, and finish() stops a back
                // press from returning to a screen whose session is gone.
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(InviteActivity.this, LoginActivity.class);
                finish();
                break;

            case 6017:
                ToastUtils.custom("当前登录人非推广员");
                break;
        }
    }

    //获取包名
    private String getAppInfo() {
        // Returns null only if getPackageName throws; the exception is swallowed.
        String pkName = null;
        try {
            pkName = this.getPackageName();
        } catch (Exception e) {
        }
        return pkName;
    }
}
