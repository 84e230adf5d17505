/*
 * Shows the signed-in user's referral earnings and referred users in one paged list, with two tabs
 * to switch between them. pageid chooses which request asyncRetrive sends and gotopage chooses the
 * page. A tab switch or pull-to-refresh resets gotopage to 1, clears both backing lists and
 * reloads, while load-more only advances the page. refreshRebateInfo and refreshGetUserInfo append
 * response rows to the shared lists, put the matching adapter into the list and update the header
 * total and its title. Error codes passed to showErrorMessage either send the user to login or
 * show an empty state.
 */
package com.zalbetro.game.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.CustomerInfoBean;
import com.zalbetro.game.service.bean.RebateInfoBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.adapter.MyCustomerAdapter;
import com.zalbetro.game.ui.adapter.MyProfitAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.AddAccountDialog;
import com.zalbetro.game.ui.widget.SetPasswordDialog;
import com.zalbetro.game.ui.widget.XListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the withdraw button and as the XListView listener, so pull
 * gestures on mXlist drive onRefresh and onLoadMore.
 */
public class MyProfitActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private TabLayout mTabLayout;

    private XListView mXlist;
    /**
     * Page number sent with each request, starting at 1. It is reset to 1 on refresh and tab
     * switch and incremented by onLoadMore. showErrorMessage tests it for 1 to decide whether the
     * no-data case blanks the first page.
     */
    private int gotopage = 1;
    private int pageSize = 15;
    private TextView mMyProfit;
    private List<CustomerInfoBean.Result> mCustomerList = new ArrayList<>();
    private List<RebateInfoBean.DataList> mRebateInfolist = new ArrayList<>();
    /**
     * Both adapters are built over these exact list objects, so the lists are only ever cleared
     * and appended to in place. Reassigning a list field would leave its adapter showing the old
     * rows.
     */
    private MyProfitAdapter mProfitAdapter = new MyProfitAdapter(this,mRebateInfolist);
    private MyCustomerAdapter mCustomerAdapter = new MyCustomerAdapter(this, mCustomerList);
    private int pageid=0; //0代表我的收益  1 代表 我的用户
    private TextView profit_title;
    private TextView tv_withdrawmoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_profit_me,true);
        // Sets a white status bar. From API 23 the light-status-bar flag is added so the system
        // icons draw dark and stay visible on white; older versions only get the colour.
        StatusBarCompat.setStatusBarColor(MyProfitActivity.this,0xFFFFFFFF);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mTabLayout = findView(R.id.tab_my_profit_order);
        mXlist = findView(R.id.profit_result);
        mMyProfit = findView(R.id.profit_number);
        profit_title = findView(R.id.profit_title);
        tv_withdrawmoney = findView(R.id.tv_withdrawmoney);
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        mTabLayout.addTab(mTabLayout.newTab().setText("我的收益"));
        mTabLayout.addTab(mTabLayout.newTab().setText("我的用户"));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Must come after both addTab calls, because reflex walks the tab views those calls
        // created.
        reflex(mTabLayout);


        mXlist.setAdapter(mProfitAdapter);
        mXlist.setPullRefreshEnable(true);
        mXlist.setPullLoadEnable(true);
        // The footer hint is preset to the no-more text, but load-more stays enabled, so each pull
        // past the end still requests the next page.
        mXlist.getFooterLoadMoreView().getHintView().setText("没有更多了");
    }

    /**
     * Resizes each tab view so its width equals its label's text width, with fixed side margins,
     * which makes the indicator line as wide as the text. The work is posted so it runs once the
     * TabLayout has been attached and laid out. The label is reached through the tab view's
     * private mTextView field by reflection. If that field is missing or inaccessible, the
     * exception is printed and the remaining tabs keep their default sizes.
     */
    public void reflex(final TabLayout tabLayout){
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // The value 20 is converted by UiUtils.dip2px, and the result is used as both
                    // the left and the right margin of every tab.
                    int margin = UiUtils.dip2px(20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab view's width can match the text width
                        // exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A width of 0 means the label has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width. For example, a label needing 120 px gives a 120 px tab plus a
                        // margin on each side.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab的外边距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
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
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Compares against the labels set in initComponent. If a tab's text changes there
                // but not here, pageid keeps its previous value.
                switch (tab.getText().toString()) {
                    case "我的收益":
                        pageid=0;
                        break;
                    case "我的用户":
                        pageid=1;
                        break;
                }
                // Both lists are cleared and both adapters notified because the list may still
                // hold the previous tab's adapter until the new response arrives.
                gotopage = 1;
                mCustomerList.clear();
                mRebateInfolist.clear();
                mProfitAdapter.notifyDataSetChanged();
                mCustomerAdapter.notifyDataSetChanged();
                asyncRetrive();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tv_withdrawmoney.setOnClickListener(this);

    }





    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();

        // Sends one paged request for the current tab: the rebate list when pageid is 0, otherwise
        // the user list. Each request carries the app identity constants, the current session and
        // gotopage. Results come back through the refresh handlers below, not as a return value.
        if(pageid==0) {
            ProxyUtils.getHttpProxy().getRebateInfo(this,
                    "/hzTgDetail/myRebateListByPage",
                    Constant.appParentId,
                    Constant.appParentUserType,
                    SessionUtils.getSession(),
                    Constant.appParentSign,
                    gotopage
                    );
        }else{
            ProxyUtils.getHttpProxy().getCustomerInfo(this,
                    "/player/myUserListByPage",
                    Constant.appParentId,
                    Constant.appParentUserType,
                    SessionUtils.getSession(),
                    Constant.appParentSign,
                    gotopage
            );
        }
    }

    private void refreshRebateInfo(RebateInfoBean bean) {
        // Applies a rebate page only when the opcode is "0"; any other opcode leaves the list, the
        // header and the refresh state untouched. Rows are appended, so page 2 lands after page 1,
        // while the header total is replaced by this response's total.
        if ("0".equals(bean.getOpcode())) {
            mMyProfit.setText("" + bean.getResult().getTotalTgAmount());
            profit_title.setText("获得总收益");
            if(bean.getResult().getDataList()!=null){
                mRebateInfolist.addAll(bean.getResult().getDataList());
            }
            tv_withdrawmoney.setVisibility(View.VISIBLE);
            // Setting the adapter on every response switches the list back from the customer
            // adapter after a tab change.
            mXlist.setAdapter(mProfitAdapter);
            mProfitAdapter.notifyDataSetChanged();
            mXlist.stopRefresh();
            mXlist.setPullLoadEnable(true);
        }
    }
    private void refreshGetUserInfo(CustomerInfoBean bean) {
        // Counterpart of refreshRebateInfo for the user tab: same opcode check and append. It
        // shows the user total, hides the withdraw button without freeing its space, and installs
        // the customer adapter.
        if ("0".equals(bean.getOpcode())) {
            mMyProfit.setText(bean.getMyUserTotal());
            profit_title.setText("总注册人数");
            if(bean.getResult()!=null){
                mCustomerList.addAll(bean.getResult());
            }
            tv_withdrawmoney.setVisibility(View.INVISIBLE);
            mXlist.setAdapter(mCustomerAdapter);
            mCustomerAdapter.notifyDataSetChanged();
            mXlist.stopRefresh();
            mXlist.setPullLoadEnable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Withdrawal has two prerequisites, checked in order: a bound real name first, then a
        // payment password. The cash-out screen opens only when both hold; otherwise the dialog
        // for the first missing one is shown.
        switch (v.getId()){
            case R.id.tv_withdrawmoney:
                if (SessionUtils.isUserRealName()) {//是否绑定支付宝即真实姓名
                    if (SessionUtils.isPayPassWord()) {//支付密码
                       IntentUtils.startAty(this,MyGetCasheActivity.class);
                    } else {
                        //设置密码
                        new SetPasswordDialog(this)
                                .show();
                    }
                } else {
                    //去添加支付宝
                    new AddAccountDialog(this)
                            .show();
                }

                break;
        }
    }


    @Override
    public void onRefresh() {
        // The pull indicator is stopped before the request is sent, so it does not wait for the
        // response.
        mXlist.stopRefresh();
        mXlist.setPullLoadEnable(true);
        gotopage = 1;
        mCustomerList.clear();
        mRebateInfolist.clear();
        mProfitAdapter.notifyDataSetChanged();
        mCustomerAdapter.notifyDataSetChanged();
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // Advances the page and requests it; the response is appended after the rows already
        // shown.
        gotopage++;
        asyncRetrive();

    }


    @Override
    protected void showErrorMessage(final Integer errorCode, String errorMessage) {
        // Only three codes are handled; any other code is ignored and leaves the list as it is.
        switch (errorCode) {
            case 6002://未登录
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            case 6009://无数据
                // On the rebate tab, only the first page clears the list; on later pages the rows
                // already loaded stay. On the user tab, the first page sets the total to 0, and
                // the title, the hidden button, the adapter and the refresh state are set the same
                // way a successful response sets them.
                if(pageid==0) {
                    if(gotopage==1) mRebateInfolist.clear();
                    mProfitAdapter.notifyDataSetChanged();
                }else{
                    if(gotopage==1) mMyProfit.setText("0");
                    profit_title.setText("总注册人数");
                    tv_withdrawmoney.setVisibility(View.INVISIBLE);
                    mXlist.setAdapter(mCustomerAdapter);
                    mCustomerAdapter.notifyDataSetChanged();
                    mXlist.stopRefresh();
                    mXlist.setPullLoadEnable(true);
                }
                break;
            case 6014://清除登录状态并重新登录
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(MyProfitActivity.this,LoginActivity.class);
                finish();
                break;
        }
    }

}
