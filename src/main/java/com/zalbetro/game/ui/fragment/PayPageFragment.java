/*
 * Recharge entry page driven by the game choice kept in SessionUtils. When isSearchPay() is true,
 * ShowSearch shows the chosen game, source, discount and player ID; otherwise it shows the header
 * that opens PaySearchActivity. ShowSearch runs at setup and each time the fragment is unhidden,
 * and when the session's player ID differs from the field it sends a player account check, whose
 * reply refreshPlayerUserAccountRight turns into the discount label. For a logged-in user with a
 * game chosen, the next button requests the game's sources, and refreshSourceByGame opens one of
 * two order screens for the source matching the session.
 */
package com.zalbetro.game.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.PlayerUserAccountRightBean;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.activity.ExtractOrderActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPayFalseActivity;
import com.zalbetro.game.ui.activity.LoginActivity;
import com.zalbetro.game.ui.activity.PaySearchActivity;
import com.zalbetro.game.ui.base.BaseFragment;
import com.zalbetro.game.ui.widget.AccountErrDialog;

import java.net.URLEncoder;
import java.util.List;

public class PayPageFragment extends BaseFragment {
    private TextView mGameName, mGameChannel, mGameZhekou;
    private TextView mTvNext;//立即充值
    private RelativeLayout ll_head_paypage,ll_head_paypage_one;
    private EditText mGameNumber;
    /**
     * Starts as "0" and is recomputed on every ShowSearch that has a chosen game, then sent as the
     * last argument of the account check.
     */
    private String baiduType="0";
    private ImageView mGameIcon,mMoreGame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mBaseView = inflater.inflate(R.layout.fragment_payfristpage_layout, container, false);
        return super.createView(mBaseView);
    }

    @Override
    protected void findWidgets() {
        mGameNumber = findView(R.id.info1_paypage);
        mTvNext = findView(R.id.tv_next);
        mGameName = findView(R.id.immediately_login);
        mGameChannel = findView(R.id.qudao_text);
        mGameZhekou = findView(R.id.zhekou_text);
        mGameIcon = findView(R.id.user_icon);
        mMoreGame = findView(R.id.more_game_one);
        ll_head_paypage = findView(R.id.ll_head_paypage);
        ll_head_paypage_one = findView(R.id.ll_head_paypage_one);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked first, then a chosen game; the source list is requested only
                // when both hold, keyed by the session's game row ID.
                if (!SessionUtils.isLogin()){
                    IntentUtils.startAty(getContext(),LoginActivity.class);
                }else {

                    if(SessionUtils.isSearchPay()){
                        String gameRowId = SessionUtils.getGameRowId();
                        ProxyUtils.getHttpProxy().findSourceByGame(PayPageFragment.this, "/hzGame/findSourceByGame_nSess", Constant.appParentId, Constant.appParentUserType , Constant.appParentSign, gameRowId);
                    } else {
                        ToastUtils.custom("请选择要充值的游戏");
                    }
                }

            }
        });
        // The empty header and the more-games icon both open the same game search screen.
        ll_head_paypage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startAty(getContext(), PaySearchActivity.class);
            }
        });

        mMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startAty(getContext(), PaySearchActivity.class);
            }
        });

        mGameNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // With no game chosen, gaining focus shows a prompt, empties the field and hides
                // the cursor; with a game chosen, cursor and focusability are turned back on,
                // undoing that earlier state.
                if(hasFocus) {
                    if (SessionUtils.isSearchPay()){
                        mGameNumber.setCursorVisible(true);
                        mGameNumber.setFocusable(true);
                        mGameNumber.setFocusableInTouchMode(true);
                    }else {
                        ToastUtils.custom("请选择要充值的游戏");
                        mGameNumber.setText("");
                        mGameNumber.setCursorVisible(false);
                        mGameNumber.setFocusable(false);
                        mGameNumber.setFocusableInTouchMode(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        ShowSearch();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on each show after a hide, so the headers and fields follow any change to the
        // session's game choice made while the fragment was hidden.
        if(!hidden) {
            ShowSearch();
        }
    }

    private void ShowSearch(){
        if(SessionUtils.isSearchPay()){
            // INVISIBLE rather than GONE keeps the hidden header's space in the layout while the
            // other one is shown.
            ll_head_paypage.setVisibility(View.INVISIBLE);
            ll_head_paypage_one.setVisibility(View.VISIBLE);
            mGameName.setText(SessionUtils.getGameName());
            mGameChannel.setText(SessionUtils.getSourceName());
            String qudaoType = SessionUtils.getSourceType();
            // Only the Baidu and Dangle source types take baiduType from the session. Any other
            // type sends "0".
            baiduType = "0";
            if (qudaoType.equals(Constant.TYPE_SOURCE_BAIDU)){
                baiduType = SessionUtils.getSourceBaiduType();
            }
            if (qudaoType.equals(Constant.TYPE_SOURCE_DANGLE)){
                baiduType = SessionUtils.getSourceBaiduType();
            }
            mGameZhekou.setText(SessionUtils.getGameZhekou());
            ImageUtils.setNormalImage(""+SessionUtils.getGameIcon(),mGameIcon);
            // A check is sent only when the session's player ID differs from the field, and the
            // field is updated first so the next comparison sees the new value. Example: field ""
            // and session "abc" sends one check, and a second ShowSearch with the same values
            // sends none.
            if (!mGameNumber.getText().toString().equals(SessionUtils.getPlayerGameID())) {
                mGameNumber.setText(SessionUtils.getPlayerGameID());
                String hzSourceId = SessionUtils.getHzSourceId();
                String gameRowId = SessionUtils.getGameRowId();
                String playerGameId = SessionUtils.getPlayerGameID();
                // The ID is URL-encoded for the request, while the empty test uses the raw value;
                // an empty ID only fills the field and sends nothing.
                String encodedPlayerGameId = URLEncoder.encode(playerGameId);
                if(playerGameId.length()>0) {
                    ProxyUtils.getHttpProxy().checkPlayerUserAccount(PayPageFragment.this, "/orders/checkPlayerUserAccount", Constant.appParentId,
                            Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign, encodedPlayerGameId, hzSourceId,gameRowId,baiduType);
                }
            }
        }else {
            ll_head_paypage.setVisibility(View.VISIBLE);
            ll_head_paypage_one.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void asyncRetrive() {
        // Adds nothing to the base refresh; this page's data comes from ShowSearch and the click
        // handlers.
        super.asyncRetrive();
    }

    protected void refreshPlayerUserAccountRight(PlayerUserAccountRightBean bean) {
        if ("0".equals(bean.getOpcode())){
                // Label = prefix + discount: isTip equal to the string "true" picks
                // getRechargeDiscount, anything else picks getDisCount; flag 1 picks the
                // first-charge prefix, any other flag the renewal prefix. Example: isTip "false",
                // flag 1, disCount "9.5" gives the first-charge prefix followed by 9.5. A non-"0"
                // opcode leaves the label that ShowSearch set.
                if (bean.getDisCountMap().getIsTip().equals("true")){
                    if (bean.getDisCountMap().getFirstOrContinueRechargeFlag()==1) {
                        mGameZhekou.setText("首充" + bean.getDisCountMap().getRechargeDiscount());
                    }else {
                        mGameZhekou.setText("续充" + bean.getDisCountMap().getRechargeDiscount());
                    }
                }else {
                    if (bean.getDisCountMap().getFirstOrContinueRechargeFlag()==1) {
                        mGameZhekou.setText("首充" + bean.getDisCountMap().getDisCount());
                    }else {
                        mGameZhekou.setText("续充" + bean.getDisCountMap().getDisCount());
                    }
                }
        }
    }

    private void refreshSourceByGame(SourceByGameBean bean) {
        // A non-"0" opcode is ignored silently; a "0" reply with a null result shows a toast
        // instead.
        if ("0".equals(bean.getOpcode())) {
            if(bean.getResult() != null) {

                String gamename = SessionUtils.getGameName();
                String gameicon = SessionUtils.getGameIcon();
                String sourceName = SessionUtils.getSourceName();
                String hzSourceId = SessionUtils.getHzSourceId();
                String gameRowId = SessionUtils.getGameRowId();

                // Scans for the first source whose name equals the session's source name; if none
                // matches, the loop ends with no screen opened and no message.
                for( int i=0;i<bean.getResult().size();i++) {
                    if(bean.getResult().get(i).getSourceName().equals(sourceName)) {
                        // A matching source without a source number ID stops with a toast rather
                        // than opening an order screen.
                        if(bean.getResult().get(i).getHzSourceNoId()!=null) {

                            // The parameters carry the session's game and source values plus the
                            // account as typed in the field, which can differ from the session's
                            // player ID if the user edited it.
                            List<ParamUtils.NameValue> list = ParamUtils.build()
                                    .put("daichongMin", SessionUtils.getDaichongMin())
                                    .put("tidaiMin", SessionUtils.getTidaiMin())
                                    .put("gameicon", gameicon)
                                    .put("gamename", gamename)
                                    .put("sourceName", sourceName)
                                    .put("sourceType", SessionUtils.getSourceType())
                                    .put("hzSourceId", hzSourceId)
                                    .put("gameRowId", gameRowId)
                                    .put("isCloseHistory", "1")
                                    .put("gameZhanghao", mGameNumber.getText().toString())
                                    .create();

                            if (bean.getResult().get(i).getExtractOrderFlag() == 2) {
                                IntentUtils.startAty(getContext(), ExtractOrderPayFalseActivity.class, list);
                            } else {
                                IntentUtils.startAty(getContext(), ExtractOrderActivity.class, list);
                            }

                            // Returning here stops the scan at the first match, even if later
                            // entries have the same name.
                            return ;

                        }else {
                            ToastUtils.custom("充值渠道未绑定，请联系客服");
                            return ;
                        }
                    }
                }

            }else{
                ToastUtils.custom("无渠道信息");
            }
        }
    }
    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {

        // Code 6014 does what FirstPageFragment does (toast, clear session, open login), 6025
        // opens AccountErrDialog, and other codes are ignored.
        switch (errorCode) {
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(getActivity(), LoginActivity.class);
                break;
            case 6025:
                AccountErrDialog dialog = new AccountErrDialog(getContext());
                dialog.show();
                break;
            default:
                break;
        }
    }


}
