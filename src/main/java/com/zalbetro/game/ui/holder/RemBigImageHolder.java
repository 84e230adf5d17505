/*
 * Shows a home page section as a titled ViewPager of large game images, with a more link to the
 * full recommended list. setData from ReyBaseHolder calls initView, and refreshView attaches a new
 * MultiplePagerAdapter and sets the title. The adapter builds one ImageGameHolder page per game
 * and records the last page it built in number. onClick reads the HOME_PAGE_ROW_ID of that entry
 * when it opens RecommenGamesActivity.
 */
package com.zalbetro.game.ui.holder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.ui.activity.RecommenGamesActivity;

/**
 * item显示类型为大图的ViewHolder
 */
public class RemBigImageHolder extends ReyBaseHolder<FirstPageBean.Result> implements View.OnClickListener {
    private TextView mMoreTitle;
    private ViewPager mViewPage;
    private TextView mItemRecommentTitle;
    /**
     * Written by instantiateItem with the position of the page built most recently, which is not
     * necessarily the page on screen; read by onClick.
     */
    private int number;

    public RemBigImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        mViewPage = convertView.findViewById(R.id.myViewPage);
        mItemRecommentTitle = convertView.findViewById(R.id.item_recomment_title);
        mMoreTitle = convertView.findViewById(R.id.item_recomment_more);
        // The more_recommend view also routes to onClick, but onClick only acts on the
        // item_recomment_more id.
        convertView.findViewById(R.id.more_recommend).setOnClickListener(this);
    }

    @Override
    public void refreshView() {
        // Keeps up to three pages on each side of the current page alive.
        mViewPage.setOffscreenPageLimit(3);
        mViewPage.setAdapter(new MultiplePagerAdapter());
        mViewPage.setOnClickListener(this);
        mItemRecommentTitle.setText(mData.getTitleName());
        mMoreTitle.setOnClickListener(this);
    }

    public void setPosition(int number) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_recomment_more:
                // An empty game list gets a toast instead, which also keeps get(number) from
                // running on an empty list.
                if (mData.getGameMap().size() != 0) {

                long homePageRowId = mData.getGameMap().get(number).getHOME_PAGE_ROW_ID();
                String homePageName = mItemRecommentTitle.getText().toString();
                IntentUtils.startAty(mActivity, RecommenGamesActivity.class, ParamUtils.build()
                                .put("homePageRowId", homePageRowId)
                                .put("homePageName", homePageName)
                                .create());
                } else
                    ToastUtils.custom("没有更多数据");
                break;
        }
    }

    public class MultiplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per game, so an empty list gives an empty pager.
            return mData.getGameMap().size();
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
            // Each page's holder takes the section picture and the game at this position. Its root
            // view is added to the container and also returned as the page key, which
            // isViewFromObject compares by identity and destroyItem removes.
            ImageGameHolder holder = new ImageGameHolder(mData.getPicture());
            holder.setData(mData.getGameMap().get(position), mActivity);
            container.addView(holder.convertView);
            number = position;
            return holder.convertView;
        }
    }
}
