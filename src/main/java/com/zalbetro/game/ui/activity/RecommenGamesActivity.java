/*
 * Shows a paged list of games for one home-page section, taking the title and section row id from
 * the intent extras homePageName and homePageRowId. asyncRetrive asks the HTTP proxy for page
 * gotopage. Response beans with opcode "0" are appended to arrayListBean, the same list the
 * adapter was built on, so notifyDataSetChanged is enough to show them. Pull-to-refresh resets
 * gotopage to 1 and clears the list before fetching, while load-more only increments gotopage, so
 * pages accumulate in order. Tapping a row opens GameDetailActivityNew with that game's material
 * id.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.RecomentGamesBeanHZ;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.RecommentAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.XListView;

import java.util.ArrayList;

public class RecommenGamesActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private XListView mRecommenGameList;
    private RecommentAdapter mRecommentAdapter;
    private TextView mRecomentTitle;
    /**
     * Page sent with each request: starts at 1, reset to 1 by onRefresh, raised by onLoadMore.
     */
    private int gotopage = 1;
    /**
     * Shared with mRecommentAdapter by reference and only changed in place (addAll, clear), never
     * reassigned, so the adapter always sees the current rows.
     */
    ArrayList<RecomentGamesBeanHZ.Result> arrayListBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_recomment_list, true);
        //  修status bar内容为深色
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mRecommenGameList = findView(R.id.recommen_game_list);
        mRecomentTitle = findView(R.id.recoment_title);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mRecommentAdapter = new RecommentAdapter(arrayListBean, this);
        mRecommenGameList.setAdapter(mRecommentAdapter);
        mRecommenGameList.setPullRefreshEnable(true);
        mRecommenGameList.setPullLoadEnable(true);
        mRecomentTitle.setText(getIntent().getStringExtra("homePageName"));

    }

    @Override
    protected void initListener() {
        super.initListener();
        mRecommenGameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen opens only when the tapped row contains an icon_game view. The
                // position is shifted down by one before indexing arrayListBean, so position 1
                // opens element 0.
                View icon = view.findViewById(R.id.icon_game);
                if (icon != null) {
                    IntentUtils.startAty(RecommenGamesActivity.this, GameDetailActivityNew.class, "gamerowid", arrayListBean.get(position - 1).getGAME_MATERIAL_ID());
                }
            }
        });
        mRecommenGameList.setXListViewListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        // homePageRowId falls back to 1 when the intent lacks it. Only gotopage varies between
        // calls, so the same request serves both refresh and load-more.
        ProxyUtils.getHttpProxy().getGameListByFlag(this, "/getHomePageMoreConfig_nSess", Constant.appParentId, Constant.appParentUserType,
                Constant.appParentSign, getIntent().getLongExtra("homePageRowId", 1), gotopage);
    }



    private void refreshGetGameListByFlag(RecomentGamesBeanHZ bean) {
        // Any opcode other than "0" leaves the rows, the refresh state and load-more untouched. A
        // null result still notifies the adapter and stops the refresh indicator.
        if ("0".equals(bean.getOpcode())) {
            if (bean.getResult() != null) {
                arrayListBean.addAll(bean.getResult());

            }

            mRecommentAdapter.notifyDataSetChanged();
            mRecommenGameList.stopRefresh();
            mRecommenGameList.setPullLoadEnable(true);

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // The indicator is stopped and the rows are cleared before the page-1 request is sent, so
        // the list stays empty until the response arrives.
        mRecommenGameList.stopRefresh();
        mRecommenGameList.setPullLoadEnable(true);
        gotopage = 1;
        arrayListBean.clear();
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // Incremented before fetching: from a fresh start, two load-mores request page 2 and then
        // page 3.
        gotopage++;
        asyncRetrive();
    }

    /**
     * 错误信息
     */
    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // Codes other than these two are ignored here. 6014 toasts the server's message, wipes the
        // session, opens LoginActivity and finishes this screen.
        switch (errorCode) {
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
}
