/*
 * Shows a home page section as a titled ViewPager whose pages each list up to three games, plus a
 * link to the full recommended list. refreshView sizes the pager for one page of rows and attaches
 * a MultiplePagerAdapter that splits the game list into pages of number games. Each page is a
 * RemPageHolder given a 1-based page index and the whole list, from which it takes its own slice.
 * The adapter records the last page index it built in titlenumber.
 */
package com.zalbetro.game.ui.holder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.activity.RecommenGamesActivity;

/**
 * 分页显示游戏列表的ViewHolder
 */
public class RemListPageHolder extends ReyBaseHolder<FirstPageBean.Result> implements View.OnClickListener {
    private TextView mMoveButton;
    private ViewPager mViewPage;
    private TextView mItemRecommentTitle;
    /**
     * Holds the 0-based index of the page instantiated most recently. onClick uses it as an index
     * into the game list, not the page list.
     */
    private int titlenumber;
    /**
     * The number of games per page; it also sets the offscreen page limit and caps the height
     * calculation.
     */
    private int number ;

    public RemListPageHolder(View itemView) {
        super(itemView);
        number=3;
    }

    @Override
    public void initView() {
        mViewPage = convertView.findViewById(R.id.myViewPage);
        mItemRecommentTitle = convertView.findViewById(R.id.item_recomment_title);
        mMoveButton = convertView.findViewById(R.id.item_recomment_more);
        convertView.findViewById(R.id.more_recommend).setOnClickListener(this);
    }

    @Override
    public void refreshView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPage.getLayoutParams();
        // Height is 76dp times the games of one page, at most 3. For example, 7 games gives dip2px(228).
        layoutParams.height = UiUtils.dip2px(Math.min(mData.getGameMap().size(), number) * 76);
        mViewPage.setLayoutParams(layoutParams);
        // Keeps up to number pages on each side of the current page alive.
        mViewPage.setOffscreenPageLimit(number);
        mViewPage.setAdapter(new MultiplePagerAdapter());
        mItemRecommentTitle.setText(mData.getTitleName());
        mMoveButton.setOnClickListener(this);
    }

    public void setPosition(int position) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_recomment_more:
                if (mData.getGameMap().size() != 0) {
                    // An empty list gets a toast instead, which keeps get(titlenumber) from
                    // running on it.
                    long homePageRowId = mData.getGameMap().get(titlenumber).getHOME_PAGE_ROW_ID();
                    String homePageName = mItemRecommentTitle.getText().toString();
                    IntentUtils.startAty(mActivity, RecommenGamesActivity.class, ParamUtils.build()
                            .put("homePageRowId", homePageRowId)
                            .put("homePageName", homePageName)
                            .create());
                }else
                    ToastUtils.custom("没有更多数据");
                break;
        }
    }

    public class MultiplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Divides the game count by number and rounds up. For example, 7 games give 7/3 + 1 =
            // 3 pages, 6 games give 2, and 0 games give 0.
            return mData.getGameMap().size() % number == 0 ? mData.getGameMap().size() / number : mData.getGameMap().size() / number + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        /**
         * 初始化ViewPager页面
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            RemPageHolder holder = new RemPageHolder();
            // RemPageHolder counts pages from 1, so position 0 becomes page 1, which covers games
            // 0 to 2.
            holder.setPosition(position + 1);
            holder.setData(mData.getGameMap(),mActivity);
            container.addView(holder.convertView);
            // The container tag is overwritten with each new page's position, so it holds the last
            // page built.
            container.setTag(position);
            titlenumber = position;
            return holder.convertView;
        }
    }
}
