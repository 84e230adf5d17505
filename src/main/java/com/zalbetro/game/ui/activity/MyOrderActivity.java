/*
 * Paged list of the user's recharge orders, filtered by a status tab. asyncRetrive requests page
 * gotopage with the filter gameFilter, and refreshOrderByPage appends the results to arrayList,
 * which the adapter shows. Tab selection and pull-to-refresh reset to page 1 and clear the list
 * before requesting; load-more moves on one page. Error 6009 on page 1 shows the empty view.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.OrderByPageBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.adapter.MyOrderAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.XListView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 我的充值订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private TabLayout mTabLayout;
    /**
     * 无数据
     */
    private LinearLayout mNoDate;

    private MyOrderAdapter mOrderAdapter;

    private XListView mOrderList;
    /**
     * The list given to the adapter; it is cleared and appended in place, and notifyDataSetChanged
     * refreshes the view.
     */
    ArrayList<OrderByPageBean.Result> arrayList = new ArrayList<>();
    /**
     * 分页逻辑
     */
    private int gotopage = 1;

    /**
     * 订单状态筛选
     */
    private int gameFilter =999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_my_order, true);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    protected void findWidgets() {

        mTabLayout =  findView(R.id.tab_my_take_order);
        // onTabSelected picks the filter by these exact texts, so renaming a tab here needs the
        // same change in its switch.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("充值中"));
        mTabLayout.addTab(mTabLayout.newTab().setText("充值成功"));
        mTabLayout.addTab(mTabLayout.newTab().setText("充值失败"));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        reflex(mTabLayout);
        mNoDate =  findView(R.id.no_data);
        mOrderAdapter = new MyOrderAdapter(this, arrayList);
        mOrderList =  findView(R.id.rangking_list);
        mOrderList.setAdapter(mOrderAdapter);


        mOrderList.setPullRefreshEnable(true);
        mOrderList.setPullLoadEnable(true);
        mOrderList.setXListViewListener(this);
    }

    /**
     * Posted so it runs after the TabLayout is attached. Child 0 is taken as the tab strip, and
     * each tab's private mTextView is read by reflection to size the tab to its text, with 20dp
     * side margins. A missing field ends the loop with a stack trace, leaving the later tabs as
     * they were.
     */
    public void reflex(final TabLayout tabLayout){
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int margin = UiUtils.dip2px(20);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Width is 0 before layout; measure(0,0) passes UNSPECIFIED specs both
                        // ways, so the view reports its natural text width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //tab宽度设为文字宽度，并设置左右间距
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
    protected void initComponent() {
        super.initComponent();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A text that matches no case keeps the previous filter value.
                switch (tab.getText().toString()){

                    case "全部":
                        gameFilter=999;
                        break;
                    case "充值中":
                        gameFilter=1;
                        break;
                    case "充值成功":
                        gameFilter=2;
                        break;
                    case "充值失败":
                        gameFilter=3;
                        break;
                }

                // Resetting the page and clearing first keeps rows from the old filter out of the
                // new result.
                gotopage=1;
                arrayList.clear();
                asyncRetrive();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        mOrderList.setXListViewListener(this);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        // The page and filter are read at call time, so callers set them before calling this.
        ProxyUtils.getHttpProxy().getOrderByPage(this, "/orders/rechargeOrderByPage", Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign,gotopage,gameFilter);
    }

    @Override
    public void onClick(View v) {


    }

    //获取充值订单
    private void refreshOrderByPage(OrderByPageBean bean) {

        // Any other opcode leaves the list and the pull state untouched; on success the empty view
        // is hidden even if the result is null.
        if("0".equals(bean.getOpcode())){
            if (bean.getResult()!=null){
                arrayList.addAll(bean.getResult());
            }

            mNoDate.setVisibility(View.GONE);
            mOrderAdapter.notifyDataSetChanged();
            mOrderList.stopRefresh();
            mOrderList.setPullLoadEnable(true);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh indicator stops at once, before the reload, and the list is rebuilt from
        // page 1.
        mOrderList.stopRefresh();
        mOrderList.setPullLoadEnable(true);
        gotopage =1;
        arrayList.clear();
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and refreshOrderByPage appends that page to the
        // rows already shown.
        gotopage++;

        asyncRetrive();
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {
        // 6002 opens login without closing this screen; 6014 clears the session, opens login and
        // closes it; other codes are ignored.
        switch(errorCode){
            case 6002:
                IntentUtils.startAty(this, LoginActivity.class);
                break;
            case 6009: //暂无数据
                // No data on page 1 empties the list and shows the empty view; past the last page
                // the orders already loaded stay.
                if (gotopage == 1) {
                    arrayList.clear();
                    mOrderAdapter.notifyDataSetChanged();
                    mNoDate.setVisibility(View.VISIBLE);
                }
                break;
            case 6014://重新登录
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(this, LoginActivity.class);
                finish();
                break;
        }
    }
}
