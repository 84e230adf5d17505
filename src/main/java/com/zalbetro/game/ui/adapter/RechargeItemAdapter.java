/*
 * Supplies one row per entry in result for the recharge channel list; every row also gets the same
 * game detail and whole response objects. getView builds a fresh RechargeItemHolder on each call
 * and returns its view, leaving convertView unused.
 */
package com.zalbetro.game.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.ui.holder.RechargeItemHolder;

import java.util.List;

/**
 * 充值渠道选择框的渠道列表，每行一个 RechargeItemHolder
 */
public class RechargeItemAdapter extends BaseAdapter {
    /**
     * Row entries; its size is the row count, so it must not be null.
     */
    List<SourceByGameBean.Reault> result;
    /**
     * Game detail shared by every row.
     */
    GameDetailBeanHZ.Result data;
    SourceByGameBean bean;
    /**
     * The activity each row's holder receives along with its entry.
     */
    Activity context;

    public RechargeItemAdapter(Activity context, List<SourceByGameBean.Reault> result, GameDetailBeanHZ.Result data, SourceByGameBean bean) {
        this.context = context;
        this.result = result;
        this.data = data;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RechargeItemHolder holder = new RechargeItemHolder();
        // 点击时要用到游戏名、图标和整个返回里的最低金额，先交给 holder
        holder.setGameName(data, bean);
        holder.setData(result.get(position), context);
        return holder.convertView;
    }

}
