/*
 * Shows a search box, the saved search history and a grid of games from the local pay history, and
 * sends the user on to result or order screens. Submitted text is saved to history through MyDbDao
 * and passed as gameName to SearchReslutPayActivity, and tapping a history row reopens that screen
 * with the row's saved text. asyncRetrive copies the pay history into mArrayList for the grid. A
 * grid tap stores the entry in tempPayHistoty and asks the server for the game's sources.
 * refreshSourceByGame then matches those sources against that entry's channel to open one of two
 * order screens.
 */
package com.zalbetro.game.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.PayHistotyBaen;
import com.zalbetro.game.service.bean.RecomentGamesBeanHZ;
import com.zalbetro.game.service.bean.SearchGamesBean;
import com.zalbetro.game.service.bean.SearchHistoryInfo;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.service.db.MyDbDao;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.RuleUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.AssociationAdapter;
import com.zalbetro.game.ui.adapter.SearchHistotyAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.holder.BaseHolder;
import com.zalbetro.game.ui.holder.SearchGirdItemHolder;
import com.zalbetro.game.ui.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class PaySearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText mSearchContent;
    private RelativeLayout mSearch;
    private List<SearchHistoryInfo> mHistorys;
    private MyDbDao mHistotyDao;
    private SearchHistotyAdapter mHostotyAdapter;
    private LinearLayout mSearchInitLayout;
    private ListView mSearchHistoty;
    /**
     * Grid rows, rebuilt from the pay history on each asyncRetrive call. MyAdapter reads it
     * directly, so it must change only before notifyDataSetChanged.
     */
    private List<RecomentGamesBeanHZ.Result> mArrayList = new ArrayList();
    /**
     * Backs mAssociationAdapter. The adapter gets this same list object, so contents are changed
     * in place, not by reassigning.
     */
    private List<SearchGamesBean.Result> associationList = new ArrayList();

    private ListView mAssociationResult;
    private AssociationAdapter mAssociationAdapter;
    private MyGridView mSearchGrid;
    private MyAdapter mAdapter;
    /**
     * Public and static, so other classes can read the pay history list that asyncRetrive loaded
     * most recently.
     */
    public static List<PayHistotyBaen> mPayHistotylist;
    /**
     * Set by a grid tap and read later by refreshSourceByGame. It is null until the first tap.
     */
    private PayHistotyBaen tempPayHistoty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_pay_search, true);
        StatusBarCompat.setStatusBarColor(this, 0xffffffff);
        // From API 23 the light status-bar flag gives dark icons on the white bar set just above.
        // Older versions keep the default icons.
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
        mSearchGrid = findView(R.id.search_grid);
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // Relies on findWidgets having set the list and grid views. The history list loaded here
        // is the one saveHistory checks for duplicates.
        mHistotyDao = new MyDbDao(this);
        mHistorys = mHistotyDao.findAll();
        mHostotyAdapter = new SearchHistotyAdapter(mHistorys,mHistotyDao);
        mSearchHistoty.setAdapter(mHostotyAdapter);

        mAssociationAdapter = new AssociationAdapter(associationList);
        mAssociationResult.setAdapter(mAssociationAdapter);
        mAdapter = new MyAdapter();
        mSearchGrid.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload until initComponent has set both the DAO and the adapter. After that,
        // each resume re-reads the history so entries saved before leaving the screen appear. It
        // also replaces mHistorys, so row positions match the list shown.
        if (mHistotyDao!=null && mHostotyAdapter!=null){
            mHistorys = mHistotyDao.findAll();
            mHostotyAdapter = new SearchHistotyAdapter(mHistorys,mHistotyDao);
            mSearchHistoty.setAdapter(mHostotyAdapter);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearch.setOnClickListener(this);
        mSearchHistoty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A position equal to the history count lies past the last stored entry and starts
                // nothing. Any lower position opens the result screen with that entry's text.
                if ( i == mHistorys.size()){

                }else {
                    IntentUtils.startAty(PaySearchActivity.this,SearchReslutPayActivity.class,"gameName",mHistorys.get(i).getSearchtext());
                }
            }
        });

        mAssociationResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an empty field brings back the initial layout (history and grid) and hides
                // the association list. Non-empty text changes nothing here.
                if (charSequence.toString().length() <= 0) {
                    mSearchInitLayout.setVisibility(View.VISIBLE);
                    mAssociationResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSearchGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-reads the pay history instead of using mArrayList. The position still points
                // at the tapped game as long as the list has not changed since asyncRetrive built
                // the grid from it in the same order.
                tempPayHistoty = MyDbDao.getInstance().getPayHistotyList().get(position);
                // The request identifies the game by the entry's gameRowID, together with the
                // app's parent id, user type and sign.
                ProxyUtils.getHttpProxy().findSourceByGame(PaySearchActivity.this, "/hzGame/findSourceByGame_nSess", Constant.appParentId, Constant.appParentUserType, Constant.appParentSign, tempPayHistoty.gameRowID);
            }
        });
    }

    private void refreshSourceByGame(SourceByGameBean bean){
        // Only opcode "0" is handled; any other reply does nothing. A null result list means the
        // game is off sale, so that toast is shown instead of scanning.
        if ("0".equals(bean.getOpcode())){

            if (bean.getResult()!=null){

                for (int i = 0; i < bean.getResult().size(); i++) {
                    if (bean.getResult().get(i).getHzSourceNoId()!=null){
                        // A source matches when its name equals the tapped entry's stored channel.
                        // Both the server limits and the entry's own fields go into the extras of
                        // the next screen.
                        if (bean.getResult().get(i).getSourceName().equals(tempPayHistoty.getGameQudao())){
                            String zhekou = bean.getResult().get(i).getSourceFirstDiscount();
                            List<ParamUtils.NameValue> list = ParamUtils.build()
                                    .put("daichongMin",bean.getDiscountRechargeMinMoneyLimit())
                                    .put("tidaiMin",bean.getExtractRechargeMinMoneyLimit())
                                    .put("gameicon",tempPayHistoty.getGameIcon())
                                    .put("gamename",tempPayHistoty.getGameName())
                                    .put("sourceName",tempPayHistoty.getGameQudao())
                                    .put("sourceType",bean.getResult().get(i).getSourceType())
                                    .put("hzSourceId",tempPayHistoty.getHzSourceId())
                                    .put("gameRowId",tempPayHistoty.getGameRowID())
                                    .put("zhekou",zhekou)
                                    .create();
                            // Flag value 2 picks ExtractOrderPayFalseActivity; every other value
                            // picks ExtractOrderActivity.
                            if (bean.getResult().get(i).getExtractOrderFlag() == 2){
                                IntentUtils.startAty(this,ExtractOrderPayFalseActivity.class,list);
                            }else {
                                IntentUtils.startAty(this,ExtractOrderActivity.class,list);
                            }
                            // Stops at the first matching source, so at most one order screen
                            // opens per reply.
                            break;
                        }
                    }else {
                        // Shown for each source with no hzSourceNoId met before a match, and the
                        // scan goes on past it.
                        ToastUtils.custom("该渠道未绑定，请联系客服");
                    }
                }
            }else {
                ToastUtils.custom("该游戏已经下架");
            }
        }
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        // Cleared first so that repeated calls rebuild the grid rather than append duplicates.
        mArrayList.clear();
        mPayHistotylist = MyDbDao.getInstance().getPayHistotyList();
        for (PayHistotyBaen info:mPayHistotylist){
            RecomentGamesBeanHZ tempBean = new RecomentGamesBeanHZ();
            // Result is an inner class, so it needs an outer RecomentGamesBeanHZ instance. Each
            // entry's channel is put in the phrase field, next to its id, name and icon.
            RecomentGamesBeanHZ.Result tempResult = tempBean.new Result();
            tempResult.setGAME_MATERIAL_ID(info.gameID);
            tempResult.setGAME_NAME(info.gameName);
            tempResult.setGAME_ICON(info.gameIcon);
            tempResult.setGAME_PHRASE(info.gameQudao);
            mArrayList.add(tempResult);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void refreshGetGameListByFlag(RecomentGamesBeanHZ bean){
        if ("0".equals(bean.getOpcode())) {
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.search:
                    // If checkEmpty or any later step throws, the catch below shows the
                    // exception's message as a toast. Nothing after the throw runs, so nothing is
                    // saved or opened.
                    String searchTag = mSearchContent.getText().toString().trim();
                    RuleUtils.checkEmpty(searchTag, "请输入搜索内容");
                    saveHistory(searchTag);
                    IntentUtils.startAty(this, SearchReslutPayActivity.class, "gameName", searchTag);
                    break;
            }
        } catch (Exception e) {
            ToastUtils.custom(e.getMessage());
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // Code 6002 opens the login screen and keeps this one. Code 6014 shows the message, clears
        // the session, opens login and finishes this screen. Other codes are ignored here.
        switch (errorCode) {
            case 6002:
                IntentUtils.startAty(PaySearchActivity.this, LoginActivity.class);
                break;
            case 6014:
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(PaySearchActivity.this, LoginActivity.class);
                PaySearchActivity.this.finish();
                break;
        }
    }

    /**
     * Skips text already in mHistorys (exact match after trimming). mHistorys is not updated here,
     * so the check uses the list as of the last load. At 10 or more entries, the last entry in
     * list order (findAll gives the newest first, so the oldest) is deleted before adding, so 10
     * stays 10.
     */
    private void saveHistory(String searchText) {
        boolean flag = true;
        for (int i = 0; i < mHistorys.size(); i++) {
            if (searchText.equals(mHistorys.get(i).getSearchtext())) {
                flag = false;
                break;
            }
        }
        if (flag) {
            if (mHistorys.size() >= 10) {
                mHistotyDao.delete(mHistorys.get(mHistorys.size() - 1).getSearchtext());
                mHistotyDao.addHistory(searchText, System.currentTimeMillis() + "", "");
            } else {
                mHistotyDao.addHistory(searchText, System.currentTimeMillis() + "", "");
            }
        }

    }

    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Counts mArrayList, the same list getView reads, so count and rows stay in step.
            return mArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new holder and view are built on every call; convertView is not reused.
            BaseHolder holder = new SearchGirdItemHolder();
            holder.setData(mArrayList.get(i));
            return holder.convertView;
        }
    }
}
