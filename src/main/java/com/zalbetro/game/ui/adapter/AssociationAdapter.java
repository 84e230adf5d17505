/*
 * Backs a ListView of search suggestions with two row types. getItemViewType marks position 0 as
 * the first type and the rest as the other; getView builds the matching holder or reuses the one
 * on a recycled view, and the holder's setData fills its view from the list entry.
 */
package com.zalbetro.game.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbetro.game.service.bean.SearchGamesBean;
import com.zalbetro.game.ui.holder.AssociationHolder;
import com.zalbetro.game.ui.holder.AssociationOneHolder;
import com.zalbetro.game.ui.holder.BaseHolder;

import java.util.List;

/**
 * 搜索时的联想结果：第一条用带图标和标签的样式（AssociationOneHolder），其余只显示游戏名（AssociationHolder）
 */
public class AssociationAdapter extends BaseAdapter {

    private static final int TYPE_FIRST = 0;
    private static final int TYPE_OTHER = 1;

    private List<SearchGamesBean.Result> mList;

    public AssociationAdapter(List<SearchGamesBean.Result> list) {
        mList = list;
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for the list view to redraw.
     */
    public void setList(List<SearchGamesBean.Result> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // mList must not be null.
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
    public int getViewTypeCount() {
        // Two types make the list view keep recycled rows apart, so position 0 is only handed a
        // view built in the first style.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_FIRST : TYPE_OTHER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<SearchGamesBean.Result> holder;
        if (convertView != null) {
            // Relies on each holder's view carrying that holder as its tag; the view type keeps it
            // the right holder class for this row.
            holder = (BaseHolder<SearchGamesBean.Result>) convertView.getTag();
        } else if (getItemViewType(position) == TYPE_FIRST) {
            holder = new AssociationOneHolder();
        } else {
            holder = new AssociationHolder();
        }
        // Only the first-style holder is told its position.
        if (holder instanceof AssociationOneHolder) {
            ((AssociationOneHolder) holder).setPosition(position);
        }
        holder.setData(mList.get(position));
        return holder.convertView;
    }
}
