/*
 * Keeps one TabInfo per tab with its tag, Fragment class and arguments, and creates each Fragment
 * only when its tab is first shown. A tab switch goes through onTabChanged, which gets a
 * transaction from doTabChanged and commits it only while the view is attached. onAttachedToWindow
 * picks up Fragments that the FragmentManager restored, detaches all but the current one, and
 * shows the current tab. setup must run before addTab, because tab content and Fragment lookups
 * need the context and manager it stores.
 */
package com.zalbetro.game.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * 用 support Fragment 作为每个标签内容的 TabHost。
 * 切换标签时把旧标签的 Fragment detach、新标签的 Fragment 加入（或 attach）到 containerId 指定的容器里。
 * 外部用 setOnTabChangedListener 设置的监听会在切换完成后收到回调，不会取代切换本身。
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    /**
     * The tab whose Fragment is currently attached; doTabChanged detaches it when another tab is
     * chosen.
     */
    private TabInfo mLastTab;
    /**
     * True between attaching to and detaching from the window; Fragment transactions are issued
     * only while it is true.
     */
    private boolean mAttached;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the tab is first shown or until a restored Fragment is found by its tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /** 标签本身不显示内容，内容由 Fragment 提供 */
    private static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            // An empty, zero-size view gives TabHost the content it needs, while the real page is
            // shown in the Fragment container.
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param containerId 放 Fragment 的容器
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        // 找到 android:id/tabs 和 android:id/tabcontent
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Installs this host as the TabHost's own listener, so every tab change passes through
        // onTabChanged.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(TabHost.OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // mContext must already be set by setup for the content factory.
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);

        if (mAttached) {
            // 界面重建时 FragmentManager 可能已恢复了这个 Fragment，先让它离开界面
            info.fragment = mFragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                mFragmentManager.beginTransaction().detach(info.fragment).commit();
            }
        }

        mTabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After recreation, Fragments are matched to tabs by tag, and only the tab whose tag
        // equals this one stays attached.
        String currentTag = getCurrentTabTag();

        // 找回 FragmentManager 已恢复的 Fragment，只留下当前标签的
        FragmentTransaction ft = null;
        for (TabInfo tab : mTabs) {
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTag)) {
                    mLastTab = tab;
                } else {
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }

        mAttached = true;
        // The detaches gathered above and the current tab's attach or add are committed as one
        // transaction.
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
            // Runs the transaction at once, so the current tab's Fragment is in place when the
            // view first appears.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // While detached, nothing is committed; the current tab is shown when the view attaches
        // again.
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        // The caller's listener is told after the switch transaction has been committed.
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        // If tags repeat, the last matching tab wins, because the loop does not stop at the first
        // match.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag, or the tab already shown, returns the incoming transaction unchanged,
        // and that may be null.
        if (newTab == null || mLastTab == newTab) {
            return ft;
        }
        if (ft == null) {
            ft = mFragmentManager.beginTransaction();
        }
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.detach(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // On first showing, the Fragment is created from the class name and arguments and
            // added under the tab's tag, which lets findFragmentByTag find it after recreation.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.attach(newTab.fragment);
        }
        mLastTab = newTab;
        return ft;
    }
}
