/*
 * Home page screen: a pull-to-refresh list whose header shows banners and whose body is rebuilt
 * from each home page reply, plus buttons for search, downloads, invitations and a floating
 * contact button. The home page request goes out on pull-to-refresh through asyncRetrive, and in
 * onResume when Constant.isLoginUpdate is set; refreshFirstPage then fills the header holder and
 * swaps in a new FirstAdapter. The contact button sends a contact info request, and
 * refreshAppContactInfo opens a WaiterDialog on success. Scrolling slides the contact button out
 * and back in, and showErrorMessage ends any running refresh before acting on specific error
 * codes.
 */
package com.zalbetro.game.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.AppContactInfoBean;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.activity.DownloadManagerActivity;
import com.zalbetro.game.ui.activity.InviteActivity;
import com.zalbetro.game.ui.activity.LoginActivity;
import com.zalbetro.game.ui.activity.SearchActivity;
import com.zalbetro.game.ui.adapter.FirstAdapter;
import com.zalbetro.game.ui.base.BaseFragment;
import com.zalbetro.game.ui.holder.HomeHeaderHolder;
import com.zalbetro.game.ui.widget.WaiterDialog;

public class FirstPageFragment extends BaseFragment implements View.OnClickListener {

    private TextView mToSearch;//点击搜索
    private RelativeLayout mDownloading;//下载
    private RelativeLayout mProfit;//我的邀请
    private ImageView fab;//客服
    private XRecyclerView mXRecyclerView;

    /**
     * Last applied home page reply; set to null by error 6009.
     */
    private FirstPageBean homeDataBeanNew;
    private HomeHeaderHolder mHeaderHolder;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View mBaseView = inflater.inflate(R.layout.fragment_firstpage_layout_new, container, false);
        return super.createView(mBaseView);
    }

    @Override
    protected void findWidgets() {
        mToSearch = super.findView(R.id.to_search);
        mDownloading = super.findView(R.id.downloading);
        mProfit = super.findView(R.id.icon_profit);
        fab = super.findView(R.id.fab);
        mXRecyclerView = super.findView(R.id.first_listview2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setRefreshProgressStyle(22);
        mXRecyclerView.setLoadingMoreProgressStyle(7);
        mXRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mXRecyclerView.getDefaultFootView().setLoadingHint("加载中..");
        mXRecyclerView.getDefaultFootView().setNoMoreHint("没有更多数据了");
        // Load-more is switched off, so only pull-to-refresh triggers the loading listener; the
        // foot view hints are configured but onLoadMore does nothing.
        mXRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The header holder has to exist and be attached before any reply arrives, because
        // refreshFirstPage writes the banner into it.
        mHeaderHolder = new HomeHeaderHolder();
        mXRecyclerView.addHeaderView(mHeaderHolder.convertView);
    }

    //和登录绑定在一起
    @Override
    public void onResume() {
        super.onResume();
        // The request goes out only while the flag is set, and the flag is cleared right after
        // sending, so later resumes do not refetch until something sets it again.
        if (Constant.isLoginUpdate) {
            ProxyUtils.getHttpProxy().FirstPage(FirstPageFragment.this, "/getHomePageConfig_nSess", Constant.appParentId, Constant.appParentUserType,SessionUtils.getSession(), Constant.appParentSign);
            Constant.isLoginUpdate = false;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mToSearch.setOnClickListener(this);
        mDownloading.setOnClickListener(this);
        mProfit.setOnClickListener(this);
        fab.setOnClickListener(this);
        /** 设置滑动的监听*/
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Negative dy means the list moved toward its top, which slides the button back
                // in; positive dy slides it out. The visibility checks stop the animation from
                // restarting on each scroll event in the same direction.
                if (dy < 0) {
                    if (fab.getVisibility() == View.GONE) {
                        visibleImage(fab);
                    }
                } else if (dy > 0) {
                    if (fab.getVisibility() == View.VISIBLE) {
                        hideImage(fab);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends the same home page request as onResume; the refresh
                // indicator is stopped in refreshFirstPage or showErrorMessage.
                asyncRetrive();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void asyncRetrive() {
        super.asyncRetrive();
        ProxyUtils.getHttpProxy().FirstPage(FirstPageFragment.this, "/getHomePageConfig_nSess", Constant.appParentId, Constant.appParentUserType,SessionUtils.getSession(), Constant.appParentSign);
    }

    //首页
    private void refreshFirstPage(FirstPageBean initBean) {
        // Only opcode "0" is applied. Each success feeds the banner to the header and replaces the
        // adapter with a new one built from the whole response. Any reply ends the refresh.
        if ("0".equals(initBean.getOpcode())) {
            homeDataBeanNew = initBean;
            mHeaderHolder.setData(homeDataBeanNew.getAppBanner(), getActivity());
            FirstAdapter fristPageListAdapter = new FirstAdapter(initBean, getActivity());
            mXRecyclerView.setAdapter(fristPageListAdapter);
        }
        mXRecyclerView.refreshComplete();
    }

    private void visibleImage(ImageView fab) {
        // Moves from one full own width to the right back to the resting position over 500 ms.
        // Visibility is set right after the animation starts, so the scroll listener's check sees
        // the new state at once.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        fab.startAnimation(mShowAction);
        fab.setVisibility(View.VISIBLE);
    }

    private void hideImage(ImageView fab) {
        // Mirror of visibleImage: moves from rest to one own width to the right, while the view is
        // marked GONE straight away.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        fab.startAnimation(mHiddenAction);
        fab.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab://客服

                // Unlike the home page request, no session value is passed with the contact info
                // request.
                ProxyUtils.getHttpProxy().getAppContactInfo(FirstPageFragment.this, "/appVersion/getAppContactInfo_nSess", Constant.appParentId, Constant.appParentUserType,Constant.appParentSign);
                break;

            case R.id.downloading:
                IntentUtils.startAty(getActivity(), DownloadManagerActivity.class);
                break;
            case R.id.to_search:
                IntentUtils.startAty(getActivity(), SearchActivity.class);
                break;
            case R.id.icon_profit://我的邀请
                // Invitations need a login; without one, the login screen opens instead.
                if (SessionUtils.isLogin()) {
                    IntentUtils.startAty(getActivity(), InviteActivity.class);
                } else {
                    IntentUtils.startAty(getActivity(),LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    //客服
    protected void refreshAppContactInfo(AppContactInfoBean bean) {
        // Replies with any opcode other than "0" are dropped without a message.
        if ("0".equals(bean.getOpcode())) {
            new WaiterDialog(getActivity(), bean.getResult()).show();
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {

        // The refresh indicator is stopped before the code is checked, so every error ends a
        // pending pull-to-refresh.
        mXRecyclerView.refreshComplete();
        switch (errorCode) {

            case 6009:
                // Code 6009 drops the stored reply, then hides and destroys the list view.
                homeDataBeanNew = null;
                mXRecyclerView.refreshComplete();
                mXRecyclerView.setVisibility(View.GONE);
                mXRecyclerView.destroy();
                break;
            case 6014:
                // Code 6014 shows the server's message, clears the whole session and opens the
                // login screen.
                ToastUtils.custom(errorMessage);
                SessionUtils.clearAll();
                IntentUtils.startAty(getActivity(), LoginActivity.class);
                break;
            default:
                break;
        }
    }

}
