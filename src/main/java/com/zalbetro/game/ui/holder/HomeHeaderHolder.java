/*
 * Builds the home list's banner header: a ViewPager with one full-size image per banner, plus a
 * title line naming the current banner and its page counter. refreshView installs a fresh
 * BannerAdapter over mData and resets to page 0, and page changes update the title through
 * showTitle. A tap on a detail-type banner opens GameDetailActivityNew with the banner's gameRowId
 * under the key gamerowid, but only when an Activity is set.
 */
package com.zalbetro.game.ui.holder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.activity.GameDetailActivityNew;

import java.util.ArrayList;

/**
 * 首页顶部的轮播图：每页一张 MAP_ADDRESS 图片，下方显示当前页的 MAP_NAME 和页码。
 * JUMP_TYPE 为 "1" 的图点击后打开 gameRowId 对应的游戏详情。
 */
public class HomeHeaderHolder extends BaseHolder<ArrayList<FirstPageBean.AppBanner>> {

    private static final String JUMP_GAME_DETAIL = "1";

    private ViewPager mBannerPager;
    private TextView mBannerTitle;

    @Override
    public View initView() {
        View view = UiUtils.inflateView(R.layout.layout_home_header);
        mBannerPager = view.findViewById(R.id.home_banner_pager);
        mBannerTitle = view.findViewById(R.id.home_banner_title);
        // 作为列表头部加入，宽度铺满
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Registered once here, so whichever adapter is installed later, the title follows swipes.
        mBannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        return view;
    }

    @Override
    public void refreshView() {
        // A new adapter on each refresh makes the pager rebuild its pages from the current mData.
        mBannerPager.setAdapter(new BannerAdapter());
        if (mData.size() > 0) {
            mBannerPager.setCurrentItem(0);
            showTitle(0);
            mBannerTitle.setVisibility(View.VISIBLE);
        } else {
            // An empty list leaves the pager with no pages and hides the title.
            mBannerTitle.setVisibility(View.GONE);
        }
    }

    private void showTitle(int position) {
        // Guards against a stale page index. Example: with 3 banners, page 1 shows the banner
        // name, two spaces, then 2/3.
        if (position < mData.size()) {
            mBannerTitle.setText(mData.get(position).getMAP_NAME() + "  " + (position + 1) + "/" + mData.size());
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final FirstPageBean.AppBanner banner = mData.get(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.setNormalImage("" + banner.getMAP_ADDRESS(), image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calling equals on the constant tolerates a null JUMP_TYPE; taps on banners
                    // of any other jump type do nothing.
                    if (JUMP_GAME_DETAIL.equals(banner.getJUMP_TYPE()) && mActivity != null) {
                        IntentUtils.startAty(mActivity, GameDetailActivityNew.class, "gamerowid", banner.getGameRowId());
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }
    }
}
