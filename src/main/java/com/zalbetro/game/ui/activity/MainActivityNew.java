/*
 * Hosts the app's three-tab bottom navigation on a FragmentTabHost, and at creation copies the
 * parent id, sign and user type from string resources into static fields of Constant, where other
 * screens read them for their requests. Each tab indicator stacks a normal and a selected layout;
 * selection is shown by swapping their alphas rather than replacing views. createIndicatorView
 * records each pair in tabViews in the order tabs are added, and setTabSelectedState indexes that
 * list by tab position, so tab order, the tab-id switch in initListener and TAB_COUNT must agree.
 * The back key needs two presses within two seconds to send the task to the background.
 */
package com.zalbetro.game.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.fragment.FirstPageFragment;
import com.zalbetro.game.ui.fragment.PayPageFragment;
import com.zalbetro.game.ui.fragment.UserCenterFragment;
import com.zalbetro.game.ui.widget.FragmentTabHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivityNew extends BaseActivity {
    /**
     * Bound in findWidgets and used by initComponent, initListener and onResume, so findWidgets
     * must run first.
     */
    public FragmentTabHost mTabHost;

    /**
     * One map per tab, in the order createIndicatorView is called, holding that tab's normal and
     * selected layouts under ALPHA_NORMAL and ALPHA_SELECTED; list index equals tab position.
     */
    private List<Map<String,View>> tabViews = new ArrayList<Map<String,View>>();
    private List<View> tabViewList = new ArrayList<View>();

    private static final String ALPHA_NORMAL = "normal";
    private static final String ALPHA_SELECTED = "selected";

    /**
     * Must equal the number of addTab calls, because setTabSelectedState calls tabViews.get(i) for
     * every i below it and fewer entries would throw IndexOutOfBoundsException.
     */
    private static final int TAB_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_main_new, false);
        StatusBarCompat.translucentStatusBar(this);
        // On API 23 and up the light-status-bar flag draws dark status icons over the translucent
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Constant.appParentId = getResources().getString(R.string.appParentId);
        Constant.appParentSign = getResources().getString(R.string.appParentSign);
        // Integer.valueOf throws NumberFormatException if the resource text is not a plain
        // integer.
        Constant.appParentUserType = Integer.valueOf(getResources().getString(R.string.appParentUserType));
    }

    @Override
    protected void findWidgets() {
        // 清除顶部布局的外边距
        View mTop = findView(R.id.top_layout);
        if (mTop != null) {
            // The cast assumes the top layout sits in a RelativeLayout; any other parent would
            // throw ClassCastException.
            RelativeLayout.LayoutParams mParam = (RelativeLayout.LayoutParams) mTop.getLayoutParams();
            mParam.setMargins(0, 0, 0, 0);
            mTop.setLayoutParams(mParam);
        }

        // A TabHost must carry the framework id android.R.id.tabhost.
        mTabHost = findViewById(android.R.id.tabhost);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the selected style for whatever tab is current when the screen comes back.
        setTabSelectedState(mTabHost.getCurrentTab(), TAB_COUNT);
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // setup must run before any addTab; fragments are shown in the R.id.realtabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Calls run in order, so Home, Pay and User get positions 0, 1 and 2, matching both the
        // tabViews indices and the switch in initListener.
        mTabHost.addTab(mTabHost.newTabSpec("Home").setIndicator(createIndicatorView(R.mipmap.tab_icon_home, R.mipmap.tab_icon_home_selected, "首页")), FirstPageFragment.class, new Bundle());
        mTabHost.addTab(mTabHost.newTabSpec("Pay").setIndicator(createIndicatorView(R.mipmap.tab_icon_cz, R.mipmap.tab_icon_cz_selected, "充值")), PayPageFragment.class, new Bundle());
        mTabHost.addTab(mTabHost.newTabSpec("User").setIndicator(createIndicatorView(R.mipmap.tab_icon_wode, R.mipmap.tab_icon_wode_selected, "我的")), UserCenterFragment.class, new Bundle());
    }

    @SuppressLint("InflateParams")
    private View createIndicatorView(int normalRes, int selectorRes, String indictorName) {
        // Inflated without a parent, so root layout params from the XML are not applied; the lint
        // warning for that is suppressed above.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.item_main_bottom_nav, null);
        TextView normal_tv = tabIndicator.findViewById(R.id.normal_tv);
        TextView selected_tv = tabIndicator.findViewById(R.id.selected_tv);
        normal_tv.setText(indictorName);
        selected_tv.setText(indictorName);
        ImageView normal_iv = tabIndicator.findViewById(R.id.normal_iv);
        ImageView selected_iv = tabIndicator.findViewById(R.id.selected_iv);
        normal_iv.setImageResource(normalRes);
        selected_iv.setImageResource(selectorRes);
        View normal_layout = tabIndicator.findViewById(R.id.normal_layout);
        // Both layouts overlap: the normal one starts fully visible and the selected one fully
        // transparent.
        normal_layout.setAlpha(1);
        View selected_layout = tabIndicator.findViewById(R.id.selected_layout);
        selected_layout.setAlpha(0);
        Map<String, View> map = new HashMap<String, View>();
        map.put(ALPHA_NORMAL, normal_layout);
        map.put(ALPHA_SELECTED, selected_layout);
        // Appending keeps the list index equal to the order this method is called in.
        tabViews.add(map);
        tabViewList.add(tabIndicator);
        // The listener is attached by comparing the display label, so renaming the home label to
        // anything but "首页" drops it.
        if ("首页".equals(indictorName)) {
            tabIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mTabHost.onTabChanged("Home");
                }
            });
        }
        return tabIndicator;
    }

    @Override
    protected void initListener() {
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // An unknown tab id leaves -1, which matches no position, so every tab shows its
                // normal style.
                int index = -1;
                switch (tabId) {
                    case "Home":
                        index = 0;
                        break;
                    case "Pay":
                        index = 1;
                        break;
                    case "User":
                        index = 2;
                        break;
                }
                setTabSelectedState(index, TAB_COUNT);
            }

        });
    }

    /**
     * Zero means no pending back press.
     */
    private long exitTime = 0;//上次按返回键的时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Trace: press at 1000 ms stores 1000 and shows the hint; press at 2500 ms is 1500 ms
        // later, at most 2000, so exitTime resets and the task moves back; a press at 4000 instead
        // would be 3000 ms later and restart the window. Every branch returns true, so the default
        // back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean ret = false;
            if (exitTime == 0) {
                exitTime = System.currentTimeMillis();
                ret = true;
                ToastUtils.custom("再按一次退出程序");
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    exitTime = System.currentTimeMillis();
                    ret = true;
                    ToastUtils.custom("再按一次退出程序");
                } else {
                    exitTime = 0;
                    ret = true;
                    // The task goes to the background instead of the activity finishing.
                    moveTaskToBack(true);
                }
            }
            return ret;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
    }

    /****
     * 显示选中项的选中样式，其余项显示普通样式
     */
    public void setTabSelectedState(int index, int tabCount) {
        // Every tab below tabCount is set, so exactly one (or none for index -1) shows the
        // selected layout.
        for (int i = 0; i < tabCount; i++) {
            if (i == index) {
                tabViews.get(i).get(ALPHA_NORMAL).setAlpha(0);
                tabViews.get(i).get(ALPHA_SELECTED).setAlpha(1);
            } else {
                tabViews.get(i).get(ALPHA_NORMAL).setAlpha(1);
                tabViews.get(i).get(ALPHA_SELECTED).setAlpha(0);
            }
        }
    }
}
