/*
 * Shows download tasks in two tabs, "下载中" (in progress) and "待安装" (awaiting install), using a
 * single ListView adapter whose list is swapped when the tab changes. Both lists are built once
 * from DownloadManager's saved infos. The activity then registers as an observer and moves entries
 * between the lists as state changes arrive, and it unregisters in onDestroy. Each tab label shows
 * its list's count. The no-data view is shown when the selected tab's list is empty. reflex
 * resizes each tab through reflection so its underline is as wide as its text.
 */
package com.zalbetro.game.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.adapter.DownLoadAdapter;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.widget.ViewExpandAnimation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理界面
 */
public class DownloadManagerActivity extends BaseActivity implements DownloadManager.DownloadObserver{
    private TabLayout mTabMyDownload;
    private ListView mDownloadManagerList;
    private DownLoadAdapter mDownLoadAdapter;
    private LinearLayout mNoDate;

    /**
     * Mutated in place by onDownloadStateChanged and followed by notifyDataSetChanged; they start
     * empty and are filled by initMyDowcloadList.
     */
    private List<DownloadInfo> downloading = new ArrayList<>();
    private List<DownloadInfo> downloaded = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_game_manager,true);
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(DownloadManagerActivity.this, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void findWidgets() {
        mTabMyDownload = findView(R.id.tab_my_download);
        mDownloadManagerList = findView(R.id.download_manager_list);
        mNoDate = findView(R.id.no_data);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTabMyDownload.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Swaps the adapter's data to the chosen list and refreshes both the tab
                        // label count and the empty view to match it.
                        mDownLoadAdapter.setLists(downloading);
                        mDownLoadAdapter.notifyDataSetChanged();
                        tab.setText("下载中"+"("+downloading.size()+")");
                        if(downloading.size() == 0){
                            mNoDate.setVisibility(View.VISIBLE);
                        }else{
                            mNoDate.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        mDownLoadAdapter.setLists(downloaded);
                        mDownLoadAdapter.notifyDataSetChanged();
                        tab.setText("待安装"+"("+downloaded.size()+")");
                        if(downloaded.size() == 0){
                            mNoDate.setVisibility(View.VISIBLE);
                        }else{
                            mNoDate.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mDownloadManagerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View childrenLayout = view.findViewById(R.id.item_content_view);
                // Each tap runs a new expand animation on that row's content view.
                ViewExpandAnimation expandAnimation = new ViewExpandAnimation(childrenLayout);
                childrenLayout.startAnimation(expandAnimation);//开始动画效果
            }
        });
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Must run before the tabs are created, because the labels embed the list sizes at that
        // moment.
        initMyDowcloadList();
        //下载
        mTabMyDownload.addTab(mTabMyDownload.newTab().setText("下载中" + "(" + downloading.size() + ")"));
        mTabMyDownload.addTab(mTabMyDownload.newTab().setText("待安装" + "(" + downloaded.size() + ")"));

        // Starts with the in-progress list, because the first tab added to a TabLayout becomes the
        // selected one.
        mDownLoadAdapter = new DownLoadAdapter(downloading,this);
        mDownloadManagerList.setAdapter(mDownLoadAdapter);
        reflex(mTabMyDownload);
        if(mTabMyDownload.getSelectedTabPosition() == 0){
            if(downloading.size() == 0 ){
                mNoDate.setVisibility(View.VISIBLE);
            }else{
                mNoDate.setVisibility(View.GONE);
            }
        }else{
            if(downloaded.size() == 0 ){
                mNoDate.setVisibility(View.VISIBLE);
            }else{
                mNoDate.setVisibility(View.GONE);
            }
        }
        // Registered last so that callbacks only arrive after the lists, tabs and adapter they
        // touch exist.
        DownloadManager.getInstance().registerObserver(this);
    }

    private void initMyDowcloadList() {
        // Sorts every saved entry: STATE_SUCCESS goes to the awaiting-install list,
        // STATE_INSTALLED is left out, and every other state counts as in progress.
        for (String values : DownloadManager.getInstance().mSavedDownloadInfo.keySet()) {
            // 状态4为下载完成，归入待安装
            if (DownloadManager.STATE_SUCCESS == DownloadManager.getInstance().mSavedDownloadInfo.get(values).currentState) {
                downloaded.add(DownloadManager.getInstance().mSavedDownloadInfo.get(values));
            } else if (DownloadManager.STATE_INSTALLED != DownloadManager.getInstance().mSavedDownloadInfo.get(values).currentState) {
                downloading.add(DownloadManager.getInstance().mSavedDownloadInfo.get(values));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so that no state callback reaches this activity
        // after it is destroyed.
        DownloadManager.getInstance().unregisterObserver(this);
        super.onDestroy();
    }

    public void reflex(final TabLayout tabLayout) {
        // Posted so it runs after the TabLayout has been attached and its tab views exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int margin = UiUtils.dip2px(60);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Padding is removed so that the tab's width equals the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);
                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // Before layout the width is 0, so measure(0, 0), which is UNSPECIFIED on
                        // both axes, gives the text's natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为60dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The indicator line follows the tab view's width, so sizing the view to
                        // its text and spacing tabs with 60dp margins on each side keeps the line
                        // exactly as wide as the text.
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

    public void updataTob(){
        // Recomputes both labels and the empty view from the current list sizes without changing
        // the adapter's data.
        mTabMyDownload.getTabAt(0).setText("下载中"+"("+downloading.size()+")");
        mTabMyDownload.getTabAt(1).setText("待安装"+"("+downloaded.size()+")");
        if(mTabMyDownload.getSelectedTabPosition() == 0){
            if(downloading.size() == 0 ){
                mNoDate.setVisibility(View.VISIBLE);
            }else{
                mNoDate.setVisibility(View.GONE);
            }
        }else{
            if(downloaded.size() == 0 ){
                mNoDate.setVisibility(View.VISIBLE);
            }else{
                mNoDate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDownloadStateChanged(final DownloadInfo downloadInfo) {
            // Work is moved to the UI thread because the handler changes the lists, the adapter
            // and the views.
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A finished download moves from the in-progress list to the awaiting-install
                    // list; remove does nothing if the entry is not present.
                    if(downloadInfo.currentState == DownloadManager.STATE_SUCCESS){
                        downloading.remove(downloadInfo);
                        downloaded.add(downloadInfo);
                        mDownLoadAdapter.notifyDataSetChanged();
                    }else if(downloadInfo.currentState == DownloadManager.STATE_INSTALLED){
                        // An installed entry is dropped from both lists, matching how
                        // initMyDowcloadList excludes STATE_INSTALLED.
                        downloading.remove(downloadInfo);
                        downloaded.remove(downloadInfo);
                        mDownLoadAdapter.notifyDataSetChanged();
                    }
                    // Rewrites both tab labels, because a single state change can alter both
                    // counts.
                    for (int i = 0; i < 2; i++) {
                        if (i == 0) {
                            mTabMyDownload.getTabAt(i).setText("下载中"+"("+downloading.size()+")");
                        } else {
                            mTabMyDownload.getTabAt(i).setText("待安装"+"("+downloaded.size()+")");
                        }
                    }
                    // With both lists empty the no-data view shows; otherwise it follows the
                    // selected tab's list, for example tab 1 with 0 awaiting install and 3 in
                    // progress still shows it.
                    if(downloading.size() == 0 && downloaded.size() == 0){
                        mNoDate.setVisibility(View.VISIBLE);
                    }else{
                        if(mTabMyDownload.getSelectedTabPosition() == 0){
                            if(downloading.size() == 0 ){
                                mNoDate.setVisibility(View.VISIBLE);
                            }else{
                                mNoDate.setVisibility(View.GONE);
                            }
                        }else{
                            if(downloaded.size() == 0 ){
                                mNoDate.setVisibility(View.VISIBLE);
                            }else{
                                mNoDate.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
    }

    @Override
    public void onDownloadProgressChanged(final DownloadInfo downloadInfo) {

    }

}
