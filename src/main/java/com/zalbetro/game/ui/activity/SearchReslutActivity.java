/*
 * Shows paged search results for a game name, taken first from the gameName intent extra and later
 * from the search box. asyncRetrive URL-encodes mName and requests page gotopage. Successful
 * responses are appended to dataList, which backs mAdapter. A search-button press replaces mName
 * and calls onRefresh, which resets to page 1 and clears the list before fetching; load-more
 * fetches the next page onto the end. Tapping a result opens GameDetailActivityNew for that game's
 * row id.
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
import com.zalbetro.game.service.bean.SearchGamesBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.RuleUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.SearchGameAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchReslutActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private XListView mResultList;
    private AutoCompleteTextView mSearchContent;
    private RelativeLayout mSearch;
    private SearchGameAdapter mAdapter;
    private List<SearchGamesBean.Result> dataList = new ArrayList<>();
    private int gotopage = 1;
    private String mName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_search_reslut, true);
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
        // mName is read here, in findWidgets, so it is already set when initComponent puts it into
        // the search box.
        mName = getIntent().getStringExtra("gameName");
    }

    @Override
    protected void initComponent() {
        super.initComponent();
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
                // The position is shifted down by one, so position 1 opens dataList element 0.
                IntentUtils.startAty(SearchReslutActivity.this, GameDetailActivityNew.class, "gamerowid", dataList.get(position - 1).getGAME_ROW_ID());
            }
        });
        mResultList.setXListViewListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        String keyWord = "";
        try {
            // The request sits inside the try, so if encoding threw, no request would go out for
            // that page, although gotopage would already have been changed.
            keyWord = URLEncoder.encode(mName, "UTF-8");
            ProxyUtils.getHttpProxy().searchGameList(this, "/hzGame/getHzGameNameList_nSess", Constant.appParentId, Constant.appParentUserType,
                    Constant.appParentSign, gotopage, keyWord);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private void refreshSearchGameList(SearchGamesBean bean) {
        if ("0".equals(bean.getOpcode())) {
            // Appends rather than replaces: on load-more, page 2 lands after page 1. Only
            // onRefresh's clear starts a fresh list.
            dataList.addAll(bean.getResult());
            mAdapter.notifyDataSetChanged();
            mResultList.stopRefresh();
            mResultList.setPullLoadEnable(true);


        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.search:
                    // mName takes the new text before checkEmpty runs. It therefore keeps that
                    // text even when the check fails and onRefresh is skipped, and later
                    // load-mores use it.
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
        // The base handling runs first, then these codes add their own steps. 6002 clears the
        // session and opens login but, unlike 6014, leaves this screen open.
        super.showErrorMessage(errorCode, errorMessage);
        switch (errorCode) {
            case 6002:
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            case 6009:
                ToastUtils.custom("没有数据");
                break;
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Rows are dropped and the page is reset before the request, so a search press always
        // starts from page 1 with the current mName.
        mResultList.stopRefresh();
        mResultList.setPullLoadEnable(true);
        gotopage = 1;
        dataList.clear();
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // Starting from page 1, two load-mores request page 2 and then page 3.
        gotopage++;
        asyncRetrive();
    }
}
