/*
 * Shows one game's details and lets the user share it. asyncRetrive loads the game by the
 * "gamerowid" intent extra, and refreshGetGameDetail fills the header, tags and the two holders
 * from the first result entry. Sharing opens a dialog whose choice is saved in mShareType, then
 * fetches share data again by row id. refreshapFindGameDetailByApp builds the link and hands it to
 * WeChat or QQ according to that saved choice. The WXShare registration made in initComponent is
 * undone in onDestroy.
 */
package com.zalbetro.game.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.jiufengzhushou.WXShare;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.bean.WapFindGameDetailBean;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.ShareUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.holder.DetailActionHolder;
import com.zalbetro.game.ui.holder.DetailIntroduceHolder;
import com.zalbetro.game.ui.widget.GameShareDialog;
import com.zalbetro.game.ui.widget.MyFlowLayout2;

import java.net.URLEncoder;

/**
 * 游戏详情页
 */
public class GameDetailActivityNew extends BaseActivity implements View.OnClickListener {
    private DetailActionHolder mDetailActionHolder;
    private DetailIntroduceHolder mDetailIntroduceHolder;
    private GameShareDialog myShareDialog;

    private ImageView mGameIcon;
    private TextView mGame_name, mGameInfo;
    private TextView mGameDiscount;
    private RelativeLayout mGameTagLayout;
    private FrameLayout mGameIntroduce;
    private FrameLayout mGameDownload;

    public GameDetailBeanHZ mGameDetailBean;

    /**
     * Set by MyShareListener before the share request and read when its reply arrives. mShareImg
     * is filled only by initGameView, so it stays null until details have loaded.
     */
    private int mShareType = 0;//0、1 微信 2 qq好友 3 qq空间
    private String mShareTitle, mShareContent, mShareUrl, mShareImg, mGameName;
    private ShareUtils myShareUtils;
    TextView mToolbarText;
    WXShare wxShare;

    /**
     * 分享
     */
    private View.OnClickListener MyShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps dialog buttons to share types: 0→2, 1→3, 2→0, 3→1. Any other id keeps the
            // previous type.
            switch (v.getId()) {
                case 0:
                    mShareType = 2;
                    break;
                case 1:
                    mShareType = 3;
                    break;
                case 2:
                    mShareType = 0;
                    break;
                case 3:
                    mShareType = 1;
                    break;
            }
            // Every share tap fetches fresh share data; the actual share happens in
            // refreshapFindGameDetailByApp.
            String gameRowId = getIntent().getStringExtra("gamerowid");
            ProxyUtils.getHttpProxy().wapFindGameDetailByApp(GameDetailActivityNew.this,
                    "/hzGame/wapFindGameDetailByApp", Constant.appParentId, Constant.appParentUserType,
                    Constant.appParentSign, gameRowId);
        }
    };
    /**
     * Parallel arrays: index j picks a tag background and its matching text color.
     */
    private int[] tagBg;
    private int[] tagText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Filled before super.onCreate, so they exist before any base-class setup runs.
        tagBg = new int[]{R.drawable.gamedeatil_tag1_bg,
                R.drawable.gamedeatil_tag2_bg,
                R.drawable.gamedeatil_tag3_bg};

        tagText = new int[]{R.color.game_detail_tag1_text,
                R.color.game_detail_tag2_text,
                R.color.game_detail_tag3_text};
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_game_detail_zhushou, false);

        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        myShareUtils = new ShareUtils(this);

    }

    @Override
    protected void findWidgets() {
        mToolbarText = findView(R.id.detail_toolbar_name);
        mGameIcon = findView(R.id.game_icon);
        mGame_name = findView(R.id.game_name);
        mGameInfo = findView(R.id.game_info);
        mGameDiscount = findView(R.id.game_discount);
        mGameTagLayout = findView(R.id.game_tag_layout);
        mGameIntroduce = findView(R.id.game_introduce);
        mGameDownload = findView(R.id.game_download);
    }


    @Override
    protected void initComponent() {
        super.initComponent();

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        this.wxShare = new WXShare(this);
        this.wxShare.register();

        mDetailIntroduceHolder = new DetailIntroduceHolder();
        mGameIntroduce.addView(mDetailIntroduceHolder.convertView);

        mDetailActionHolder = new DetailActionHolder();
        mGameDownload.addView(mDetailActionHolder.convertView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.detail_share).setOnClickListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();

        // A missing extra passes null as the row id.
        String gameRowId = getIntent().getStringExtra("gamerowid");
        ProxyUtils.getHttpProxy().getGameDetail(this, "/hzGame/findGameDetail_nSess", Constant.appParentId,
                Constant.appParentUserType, Constant.appParentSign, gameRowId);
    }


    /**
     * 得到游戏详情内容
     *
     * @param bean
     */
    private void refreshGetGameDetail(GameDetailBeanHZ bean) {
        // Only opcode "0" stores the bean and builds views; other replies change nothing.
        if ("0".equals(bean.getOpcode())) {
            mGameDetailBean = bean;
            if (bean != null) initGameView(bean);

        }
    }

    private void initGameView(GameDetailBeanHZ bean) {

        // An empty result list leaves every view as it was. Otherwise only entry 0 is used for the
        // header.
        if (bean.getResult().size() > 0) {
            mShareImg = bean.getResult().get(0).getGAME_ICON() + "";
            ImageUtils.setNormalImage(bean.getResult().get(0).getGAME_ICON() + "", mGameIcon);
            mGameDiscount.setText(bean.getResult().get(0).getDiscount());
            mGame_name.setText(bean.getResult().get(0).getGAME_NAME());
            mToolbarText.setText(bean.getResult().get(0).getGAME_NAME());
            mGameInfo.setText(bean.getResult().get(0).getGAME_SIZE() + "  V" + bean.getResult().get(0).getGAME_VERSION() + "  " + bean.getResult().get(0).getGAME_FIRST_TYPE());
            mDetailIntroduceHolder.setData(bean, this);
            mDetailActionHolder.setAppId(bean.getResult().get(0).getGAME_ROW_ID());
            mDetailActionHolder.setData(bean.getResult(), this);

            //显示游戏标签
            String[] tags = bean.getResult().get(0).getGAME_LABEL().split(",");
            MyFlowLayout2 myFlowLayout = new MyFlowLayout2(GameDetailActivityNew.this);
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    TextView tv = (TextView) View.inflate(GameDetailActivityNew.this, R.layout.game_detail_text_tag, null);
                    tv.setText(" " + tags[i]);
                    tv.setGravity(Gravity.CENTER);
                    // Math.random()*3 lies in [0,3), so the cast yields 0, 1 or 2, each a valid
                    // index into both arrays.
                    int j = (int) (Math.random() * 3);
                    tv.setTextColor(UiUtils.getColor(tagText[j]));
                    tv.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
                    myFlowLayout.addView(tv);
                }
            }
            // Old tags are removed first so reloading does not stack a second flow layout.
            mGameTagLayout.removeAllViews();
            mGameTagLayout.addView(myFlowLayout);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void refreshapFindGameDetailByApp(WapFindGameDetailBean bean) {
        // Both ids are URL-encoded before being put into the share link's query string.
        if ("0".equals(bean.getOpcode())) {
            mShareTitle = bean.getResult().getGAME_NAME();
            mShareContent = bean.getResult().getCOMMENT();
            mGameName = bean.getResult().getGAME_NAME();
            String hzUserId = URLEncoder.encode(bean.getResult().getHZ_USER_ID());
            String gameRowId = URLEncoder.encode(bean.getResult().getGAME_ROW_ID());
            mShareUrl = "http://share.example/view/html/appPromote.html?hzUserId=" + hzUserId + "&gameRowId=" + gameRowId;

            // Types 0 and 1 both go to WXShare with the type passed through. Type 2 shares to a QQ
            // friend and type 3 to QQ zone.
            switch (mShareType) {
                case 0:
                    wxShare.shareUrl(mShareType, this, mShareUrl, mShareTitle, mShareContent, mGameIcon);
                    break;
                case 1:
                    wxShare.shareUrl(mShareType, this, mShareUrl, mShareTitle, mShareContent, mGameIcon);
                    break;
                case 2:
                    myShareUtils.QQShare(mShareTitle, mShareContent, mShareUrl, mShareImg, mGameName);
                    break;
                case 3:
                    myShareUtils.QQShareZone(mShareTitle, mShareContent, mShareUrl, mShareImg);
                    break;
            }

        }


    }

    @Override
    protected void onDestroy() {

        this.wxShare.unregister();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwards every activity result to ShareUtils without calling super.
        myShareUtils.onResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_share://分享

                // A new dialog is created on each tap, and its listener is set after show.
                myShareDialog = new GameShareDialog(this, "");
                myShareDialog.show();
                myShareDialog.setOnClickListener(MyShareListener);
                break;
        }

    }

    /**
     * 错误消息
     *
     * @param errorCode
     * @param errorMessage
     */
    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {

        // Codes 7000 and 9999 are toasted; any other code is ignored.
        switch (errorCode) {
            case 7000:
                ToastUtils.custom(errorMessage);
                break;
            case 9999:
                ToastUtils.custom(errorMessage);
                break;
        }
    }
}
