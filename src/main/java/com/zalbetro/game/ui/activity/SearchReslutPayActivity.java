/*
 * Runs the same paged game search as the plain result screen, but a tap on a result asks the
 * findSourceByGame endpoint for that game's recharge channels instead of opening its details. The
 * tapped row is kept in currentReslut. When a channel response has opcode "0" and a non-null
 * result, a one-item GameDetailBeanHZ is built from that row's icon and name and passed to
 * RechargeQudaoChooseDialog, which is shown as a bottom view. Search presses, refresh and
 * load-more share one gotopage counter and one dataList. showErrorMessage adds toasts for several
 * server codes and sends 6002 and 6014 to login.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.bean.SearchGamesBean;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.RuleUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.SearchGameAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.RechargeQudaoChooseDialog;
import com.zalbetro.game.ui.widget.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchReslutPayActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private XListView mResultList;
    private AutoCompleteTextView mSearchContent;
    private RelativeLayout mSearch;
    private SearchGameAdapter mAdapter;
    private List<SearchGamesBean.Result> dataList = new ArrayList<>();
    private int gotopage = 1;
    private String mName;
    /**
     * Index into dataList of the tapped row.
     */
    private int currentReslutPostion;
    /**
     * The tapped row, kept across the findSourceByGame request: a refresh or a new search may
     * empty or replace dataList before refreshSourceByGame reads it.
     */
    private SearchGamesBean.Result currentReslut;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_search_reslut_pay, true);
        //  修status bar内容为深色
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mResultList = findView(R.id.lv_search_result);
        mSearchContent = findView(R.id.search_content);
        mSearch = findView(R.id.search);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Here mName is read in initComponent; this still happens before the text is placed in the
        // search box.
        mName = getIntent().getStringExtra("gameName");
        mAdapter = new SearchGameAdapter(dataList, this);
        mResultList.setAdapter(mAdapter);
        mResultList.setPullRefreshEnable(true);
        mResultList.setPullLoadEnable(true);
        mSearchContent.setText(mName);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearch.setOnClickListener(this);
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one: position 1 is dataList element 0. If a
                // second row is tapped before the first response arrives, either response is shown
                // with the second row's name and icon.
                currentReslutPostion = position - 1;
                currentReslut = dataList.get(currentReslutPostion);
                String gameRowId = currentReslut.getGAME_ROW_ID();
                ProxyUtils.getHttpProxy().findSourceByGame(SearchReslutPayActivity.this, "/hzGame/findSourceByGame_nSess", Constant.appParentId, Constant.appParentUserType,
                        Constant.appParentSign,gameRowId);
            }
        });
        mResultList.setXListViewListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        String keyWord = "";
        try {
            keyWord = URLEncoder.encode(mName, "UTF-8");
            ProxyUtils.getHttpProxy().searchGameList(this, "/hzGame/getHzGameNameList_nSess", Constant.appParentId, Constant.appParentUserType,
                    Constant.appParentSign, gotopage, keyWord);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private void refreshSearchGameList(SearchGamesBean bean) {
        if ("0".equals(bean.getOpcode())) {
            dataList.addAll(bean.getResult());
            mResultList.stopRefresh();
            mResultList.setPullLoadEnable(true);
            mAdapter.notifyDataSetChanged();

        }
    }
    private void refreshSourceByGame(SourceByGameBean bean){
        if ("0".equals(bean.getOpcode())) {
            // A null result only shows a toast. The channel data in bean.getResult() is not passed
            // to the dialog; the dialog receives the game row id, the name and the item assembled
            // below.
            if (bean.getResult()==null){
                ToastUtils.custom("无渠道信息");
            }else {
                // 弹出充值渠道选择框
                GameDetailBeanHZ data = new GameDetailBeanHZ();
                List<GameDetailBeanHZ.Result> resultList = new ArrayList<>();
                resultList.add(data.new Result());
                data.setResult(resultList);
                data.getResult().get(0).setGAME_ICON(currentReslut.getGAME_ICON());
                data.getResult().get(0).setGAME_NAME(currentReslut.getGAME_NAME());
                new RechargeQudaoChooseDialog(this, currentReslut.getGAME_ROW_ID(), currentReslut.getGAME_NAME(), data.getResult().get(0)).showBottomView(true);

            }

        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.search:
                    // As in the plain result screen, mName takes the new text before the emptiness
                    // check, so a rejected blank input still replaces it.
                    mName = mSearchContent.getText().toString().trim();
                    RuleUtils.checkEmpty(mName, "请输入搜索内容");
                    onRefresh();

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ToastUtils.custom(e.getMessage());
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // After the base handling, each listed code adds a toast or a logout. 6002 opens login
        // without finishing this screen; 6014 also finishes it.
        super.showErrorMessage(errorCode, errorMessage);
        switch (errorCode) {
            case 6000:
                ToastUtils.custom("参数缺失");
                break;
            case 6002:
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            case 6009:
                ToastUtils.custom("暂无数据");
                break;
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;
            case 6017:
                ToastUtils.custom("当前登录人非推广员");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Called from onClick after mName has been updated, so the page-1 request searches for the
        // new text.
        mResultList.stopRefresh();
        mResultList.setPullLoadEnable(true);
        gotopage = 1;
        dataList.clear();
        // The list is told at once, so it neither lays out rows that are gone nor keeps showing
        // them if the request fails.
        mAdapter.notifyDataSetChanged();
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // Starting from page 1, two load-mores request page 2 and then page 3, each appended to
        // dataList.
        gotopage++;
        asyncRetrive();
    }
}
