/*
 * Fills one ViewPager page with HomePageItemHolder rows taken from a shared game list. setPosition
 * must be called with a 1-based page index before setData, because refreshView uses it to pick its
 * slice.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.List;

/**
 * ViewPager中一页的游戏列表
 */
public class RemPageHolder extends BaseHolder<List<FirstPageBean.GameMap>> {
    private int position;
    private LinearLayout mItemLayout;
    public View mView;
    public int number=3;

    @Override
    public View initView() {
        mView = View.inflate(UiUtils.getContext(), R.layout.item_viewpage_list_item, null);
        mItemLayout = mView.findViewById(R.id.item_ll_my_recomment_viewpage);
        return mView;
    }

    @Override
    public void refreshView() {
        // Clears rows left from an earlier bind before adding new ones.
        mItemLayout.removeAllViews();
        // Page p starts at index 3(p-1). A full page holds number rows and the last page holds
        // what remains; for example, 7 games on page 3 give 7-6 = 1 row, at index 6.
        int count = mData.size() - number * position >= 0 ? number : mData.size() - (number * position - number);
        for (int i = 0; i < count; i++) {
            BaseHolder holder = new HomePageItemHolder();
            holder.setData(mData.get(number * position - number + i),mActivity);
            mItemLayout.addView(holder.convertView);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
