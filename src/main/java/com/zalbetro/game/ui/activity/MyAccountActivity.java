/*
 * Lists the user's payment accounts in an XListView, fetching them on every onResume through the
 * HTTP proxy with the Constant parent values, the session, the current page and the mobile number.
 * refreshUserPayAccount replaces the shared list that the adapter was built on and notifies it
 * when the opcode is "0". Error codes 6002 and 6014 send the user to login, 6014 also clearing the
 * session and closing this screen, while 6009 shows a no-data view. The add button opens the
 * add-account screen only for real-name users below the list's child-view threshold.
 */
package com.zalbetro.game.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.UserPayAccountBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.adapter.MyAccountAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.AddAccountDialog;
import com.zalbetro.game.ui.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐户管理列表
 */
public class MyAccountActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView mXlist;
    private TextView addAccount;
    /**
     * 给创建的对象设置点击事件
     */
    private View.OnClickListener MyAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_my_account, true);
        // White status bar with the light flag below so status icons stay readable.
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the fetch in onResume refreshes the list after returning from
        // AddAccountActivity; gotopage is already 1 here because field initializers run at
        // construction.
        ProxyUtils.getHttpProxy().getUserPayAccount(
                MyAccountActivity.this, "/player/appUserInfoByPage",
                Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign, gotopage,SessionUtils.getMobile());
    }

    @Override
    protected void findWidgets() {
        mXlist = findView(R.id.my_account_xlist);
        addAccount = findView(R.id.add_account);
    }

    @Override
    protected void showErrorMessage(final Integer errorCode, final String errorMessage) {
        // The switch unboxes errorCode, so a null code throws NullPointerException.
        switch (errorCode) {
            case 6002:
                IntentUtils.startAty(this,LoginActivity.class);
                break;
            case 6014:
                ToastUtils.custom(errorMessage);
                // The session is cleared before login opens, and finish keeps back from returning
                // to this screen.
                SessionUtils.clearAll();
                IntentUtils.startAty(this,LoginActivity.class);
                this.finish();
                break;
            case 6009:
                mXlist.showNoDataView(6009,errorMessage);
                // With no data, pull-to-refresh is turned off so the empty view stays.
                mXlist.setPullRefreshEnable(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mXlist.setAdapter(mAccountAdapter);
        mXlist.setPullRefreshEnable(false);
        // The footer permanently shows the no-more text and its click listener is removed, so
        // tapping it does nothing.
        mXlist.getFooterLoadMoreView().getHintView().setText("没有更多了");
        mXlist.getFooterLoadMoreView().setOnClickListener(null);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mXlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        mXlist.setXListViewListener(this);

        //帐户管理，添加帐号
        addAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionUtils.isUserRealName()) {
                    // Counts child views of the list widget, not mAccountBeanList; at 7 or more
                    // the limit message appears instead of the add screen.
                    if (mXlist.getChildCount() >= 7) {
                        ToastUtils.custom("账户最多添加5个");
                    }else {
                        IntentUtils.startAty(MyAccountActivity.this, AddAccountActivity.class);
                    }
                } else {
                    // Users without real-name status get the dialog instead of the add screen.
                    new AddAccountDialog(MyAccountActivity.this).show();
                }
            }
        });
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();

    }

    /**
     * Starts at 1 and only grows, in onLoadMore.
     */
    private int gotopage = 1;// 页码
    private int pageSize = 15;// 每页的数量

    private List<UserPayAccountBean.Result> mAccountBeanList = new ArrayList<UserPayAccountBean.Result>();// 条目类型的集合
    /**
     * The adapter is built on the same list instance, so refreshUserPayAccount must mutate
     * mAccountBeanList in place; assigning a new list would leave the adapter showing the old one.
     */
    private MyAccountAdapter mAccountAdapter = new MyAccountAdapter(mAccountBeanList,this);

    private void refreshUserPayAccount(UserPayAccountBean bean) {
        // Other opcodes leave the list untouched; a null result with opcode "0" empties it.
        if ("0".equals(bean.getOpcode())) {
            mAccountBeanList.clear();
            if(bean.getResult() != null) {
                mAccountBeanList.addAll(bean.getResult());
            }
            mAccountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

    }

    /***
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The page is bumped, but here asyncRetrive only calls super; the request that sends
        // gotopage is the one in onResume.
        gotopage++;
        asyncRetrive();
    }

    /**
     * 监听内部类
     */
    public class MyAccountOnClickListener implements View.OnClickListener {

        private int mPosition;

        public MyAccountOnClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (MyAccountListener != null) {
                // Overwrites the clicked view's id with the row position, so MyAccountListener
                // switches on the position; the view keeps that id afterwards.
                v.setId(mPosition);
                MyAccountListener.onClick(v);
            }
        }
    }

}
