/*
 * Lists notices for the logged-in user in a paged XListView and opens a detail screen for a tapped
 * notice. Each request sends the session and gotopage, and a successful response appends its
 * records to mNoticeBeanList, the list behind the adapter. Pull-to-refresh and every resume after
 * the first reset to page 1 and clear the list before fetching. Load-more only moves to the next
 * page.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.NoticeInfoBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.MyNoticeAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{

    private int gotopage = 1; //默认当前页码
    private int pageSize = 15; //默认每页显示的数据量

    private XListView mXlist;

    /**
     * Set in onCreate so the first onResume skips the reload and only clears the flag.
     */
    private boolean isLoading; //首次onResume时不重复加载

    private List<NoticeInfoBean.Result> mNoticeBeanList = new ArrayList<>();
    private MyNoticeAdapter mNoticeAdapter = new MyNoticeAdapter( this, mNoticeBeanList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_my_notice,true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        isLoading = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoading) {
            isLoading = false;
        } else {
            gotopage = 1;
            mNoticeBeanList.clear();
            mNoticeAdapter.notifyDataSetChanged();
            asyncRetrive();
        }
    }

    @Override
    protected void findWidgets() {
        mXlist = findView(R.id.my_notice_xlist);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mXlist.setAdapter(mNoticeAdapter);
        mXlist.setPullRefreshEnable(true);
        mXlist.setPullLoadEnable(true);
        mXlist.getFooterLoadMoreView().setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mXlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到公告详情
                String rowId = String.valueOf(mNoticeBeanList.get(position - 1).getRowId());
                String messageId = String.valueOf(mNoticeBeanList.get(position - 1).getMessageId());

                // Both ids travel as strings under the keys "rowid" and "MessageId", which
                // NoticeDetailActivity reads back to request the detail. Position - 1 maps the row
                // at position 1 to record 0.
                IntentUtils.startAty(NoticeActivity.this, NoticeDetailActivity.class, "rowid",rowId,"MessageId",messageId);
            }
        });

        mXlist.setXListViewListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        ProxyUtils.getHttpProxy().getNoticeList(this, "/notice/findPlayerMessageBypage", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign,gotopage);
    }
    private void refreshNoticeList(NoticeInfoBean bean) {
        if ("0".equals(bean.getOpcode())) {
            // A null result adds nothing, but the refresh indicator is still stopped, load-more
            // re-enabled and the list redrawn.
            if(bean.getResult()!=null){
                mNoticeBeanList.addAll(bean.getResult());
            }
            mXlist.stopRefresh();
            mXlist.setPullLoadEnable(true);
            mNoticeAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onRefresh() {
        // The indicator stops immediately instead of on response. The page resets to 1 and the
        // list empties before the new fetch.
        mXlist.stopRefresh();
        mXlist.setPullLoadEnable(true);
        gotopage = 1;
        mNoticeBeanList.clear();
        mNoticeAdapter.notifyDataSetChanged();
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // Only the page advances. Earlier records stay, and the next response is appended.
        gotopage++;
        asyncRetrive();
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // Super is not called, so this override reacts only to 6009 and 6014. 6009 shows a toast
        // and leaves load-more enabled. 6014 clears the session, opens login and finishes.
        switch (errorCode){
            case 6009: // 无数据
                ToastUtils.custom("没有数据");
                break;
            case 6014:// 用户登录信息已过期
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
