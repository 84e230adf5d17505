/*
 * Binds recommended-game results to ListView rows, with one AssociationTwoHolder per row. getView
 * reuses the holder kept on a recycled row, gives it the position, the result and the hosting
 * Activity, and returns the holder's view. The list is kept by reference, so a caller that changes
 * it must call notifyDataSetChanged.
 */
package com.zalbetro.game.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbetro.game.service.bean.RecomentGamesBeanHZ;
import com.zalbetro.game.ui.holder.AssociationTwoHolder;

import java.util.ArrayList;

/**
 * 首页某个推荐栏目的全部游戏，每行一个游戏（行里有 icon_game，点击行打开详情）
 */
public class RecommentAdapter extends BaseAdapter {

    private ArrayList<RecomentGamesBeanHZ.Result> mList;
    private Activity mActivity;

    public RecommentAdapter(ArrayList<RecomentGamesBeanHZ.Result> list, Activity activity) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public RecomentGamesBeanHZ.Result getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id is not tied to a particular game once the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssociationTwoHolder holder;
        if (convertView == null) {
            holder = new AssociationTwoHolder();
        } else {
            // A recycled row must carry an AssociationTwoHolder as its tag; a view holding any
            // other holder type would fail this cast.
            holder = (AssociationTwoHolder) convertView.getTag();
        }
        holder.setPosition(position);
        holder.setData(mList.get(position), mActivity);
        return holder.convertView;
    }
}
