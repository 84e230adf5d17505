/*
 * Binds search results to ListView rows, with one AssociationOneHolder per row. getView reuses the
 * holder kept on a recycled row, gives it the position, the result and the hosting Activity, and
 * returns the holder's view. The list is kept by reference, so a caller that changes it must call
 * notifyDataSetChanged.
 */
package com.zalbetro.game.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbetro.game.service.bean.SearchGamesBean;
import com.zalbetro.game.ui.holder.AssociationOneHolder;

import java.util.List;

/**
 * 搜索结果列表，每行一个游戏（图标、名称、简介、折扣、标签）
 */
public class SearchGameAdapter extends BaseAdapter {

    private List<SearchGamesBean.Result> mList;
    private Activity mActivity;

    public SearchGameAdapter(List<SearchGamesBean.Result> list, Activity activity) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SearchGamesBean.Result getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssociationOneHolder holder;
        if (convertView == null) {
            holder = new AssociationOneHolder();
        } else {
            // A recycled row must carry an AssociationOneHolder as its tag; a view holding any
            // other holder type would fail this cast.
            holder = (AssociationOneHolder) convertView.getTag();
        }
        holder.setPosition(position);
        holder.setData(mList.get(position), mActivity);
        return holder.convertView;
    }
}
