/*
 * Lets the user type a game name while showing live name suggestions and a stored search history.
 * Each text change that leaves at least one character sends a URL-encoded keyword to the search
 * endpoint for page 1. A response with results replaces associationList and swaps the initial
 * layout for the suggestion list; an empty box or an empty result switches back. The search button
 * validates the text, saves it to the history database through MyDbDao unless it is already
 * stored, and opens SearchReslutActivity with it. onResume reloads the history from the database,
 * so entries added before leaving appear on return.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.SearchGamesBean;
import com.zalbetro.game.service.bean.SearchHistoryInfo;
import com.zalbetro.game.service.db.MyDbDao;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.RuleUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.AssociationAdapter;
import com.zalbetro.game.ui.adapter.SearchHistotyAdapter;
import com.zalbetro.game.ui.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText mSearchContent;
    private RelativeLayout mSearch;
    private ListView mSearchHistoty;
    private ListView mAssociationResult;
    private SearchHistotyAdapter mHostotyAdapter;
    private MyDbDao mHistotyDao;
    /**
     * Snapshot of the stored history as returned by findAll. saveHistory checks duplicates and
     * size against this snapshot, and saveHistory itself does not refresh it; onResume reloads it.
     */
    private List<SearchHistoryInfo> mHistorys;
    /**
     * Reassigned on each non-empty suggestion response and passed to the adapter through setList.
     * The click listener reads this field, so taps index the same list that is displayed.
     */
    private List<SearchGamesBean.Result> associationList = new ArrayList<>();
    private AssociationAdapter mAssociationAdapter;
    private LinearLayout mSearchInitLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_game_search, true);
        //  修status bar内容为深色
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mSearchContent = findView(R.id.search_content);
        mSearch = findView(R.id.search);
        mSearchHistoty = findView(R.id.search_histoty);
        mAssociationResult = findView(R.id.association_result);
        mSearchInitLayout = findView(R.id.search_init_layout);


    }


    @Override
    protected void initComponent() {
        super.initComponent();

        // The DAO and the history list must exist before the listeners run, because the history
        // click handler and saveHistory both read mHistorys.
        mHistotyDao = new MyDbDao(this);
        mHistorys = mHistotyDao.findAll();
        mHostotyAdapter = new SearchHistotyAdapter(mHistorys, mHistotyDao);
        mSearchHistoty.setAdapter(mHostotyAdapter);

        mAssociationAdapter = new AssociationAdapter(associationList);
        mAssociationResult.setAdapter(mAssociationAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks keep this reload from running before initComponent has created the DAO
        // and adapter. The list and the adapter are both replaced, so clicks keep indexing the
        // list that is shown.
        if (mHistotyDao != null && mHostotyAdapter != null) {
            mHistorys = mHistotyDao.findAll();
            mHostotyAdapter = new SearchHistotyAdapter(mHistorys, mHistotyDao);
            mSearchHistoty.setAdapter(mHostotyAdapter);
        }
    }


    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        ToastUtils.custom(errorMessage);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearch.setOnClickListener(this);
        mSearchHistoty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row at position mHistorys.size(), one past the last entry, opens nothing.
                if (position != mHistorys.size()) {
                    IntentUtils.startAty(SearchActivity.this, SearchReslutActivity.class, "gameName", mHistorys.get(position).getSearchtext());
                }
            }
        });
        mAssociationResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here the position indexes associationList directly, with no shift, unlike the
                // XListView screens.
                IntentUtils.startAty(SearchActivity.this, GameDetailActivityNew.class, "gamerowid", associationList.get(position).getGAME_ROW_ID());

            }
        });
        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text triggers a request, always for page 1; the response is
                // handled by refreshSearchGameList.
                if (s.toString().length()>0){
                    String keyWord = "";
                    // UTF-8 is supported on every Java platform, so the catch only satisfies the
                    // checked exception. keyWord would stay empty.
                    try {
                        keyWord = URLEncoder.encode(s.toString(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    ProxyUtils.getHttpProxy().searchGameList(SearchActivity.this, "/hzGame/getHzGameNameList_nSess", Constant.appParentId, Constant.appParentUserType,
                            Constant.appParentSign, 1, keyWord);
                }else {
                    // An empty box returns to the initial layout without sending a request.
                    mSearchInitLayout.setVisibility(View.VISIBLE);
                    mAssociationResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void refreshSearchGameList(SearchGamesBean bean) {
        if ("0".equals(bean.getOpcode())) {
            // The result list is read without a null check. With no items, the view goes back to
            // the initial layout and associationList keeps its previous contents.
            if (bean.getResult().size()>0){
                mSearchInitLayout.setVisibility(View.GONE);
                mAssociationResult.setVisibility(View.VISIBLE);
                associationList = bean.getResult();
                mAssociationAdapter.setList(associationList);
                mAssociationAdapter.notifyDataSetChanged();
            }else {
                mSearchInitLayout.setVisibility(View.VISIBLE);
                mAssociationResult.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.search:
                    // The text is trimmed first, so input of only spaces reaches checkEmpty as
                    // empty. If checkEmpty throws, the catch shows the exception's message, and
                    // nothing is saved or opened.
                    String searchTag = mSearchContent.getText().toString().trim();
                    RuleUtils.checkEmpty(searchTag, "请输入搜索内容");
                    saveHistory(searchTag);
                    IntentUtils.startAty(this, SearchReslutActivity.class, "gameName", searchTag);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ToastUtils.custom(e.getMessage());
        }
    }

    /**
     * Exact duplicates (compared after trim) are not stored again. With 10 or more entries, the
     * oldest entry (the last of the newest-first list) is deleted before adding, to keep the stored
     * history around ten. The timestamp is stored as a millisecond string.
     */
    private void saveHistory(String searchText) {
        boolean flag = true;
        // 先判断输入的文本是否重复
        for (int i = 0; i < mHistorys.size(); i++) {
            // The comparison uses case-sensitive String.equals, so "Abc" and "abc" are stored as
            // separate entries.
            if (searchText.equals(mHistorys.get(i).getSearchtext())) {
                flag = false;
                break;
            }
        }

        if (flag) {
            // For example, with 10 stored entries, the last item of mHistorys is deleted by its
            // text and the new one is added, leaving 10. Below 10, the entry is only added.
            if (mHistorys.size() >= 10) {
                mHistotyDao.delete(mHistorys.get(mHistorys.size() - 1).getSearchtext());
                mHistotyDao.addHistory(searchText, System.currentTimeMillis() + "", "");
            } else {
                mHistotyDao.addHistory(searchText, System.currentTimeMillis() + "", "");
            }


        }

    }
}
