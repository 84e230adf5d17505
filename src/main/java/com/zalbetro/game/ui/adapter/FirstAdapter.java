/*
 * Feeds the home page RecyclerView from a FirstPageBean, giving each entry of its result list one
 * of three layouts by recommend type. All three holders extend ReyBaseHolder, so binding is the
 * same for each: setData with the entry and activity, then refreshView.
 */
package com.zalbetro.game.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.ui.holder.RemBigImageHolder;
import com.zalbetro.game.ui.holder.RemListPageHolder;
import com.zalbetro.game.ui.holder.RemRecycleHolder;
import com.zalbetro.game.ui.holder.ReyBaseHolder;

public class FirstAdapter extends RecyclerView.Adapter<ReyBaseHolder> {

    public FirstPageBean datas = null;

    public Activity mContext;

    public FirstAdapter(FirstPageBean dataBean, Activity context) {
        datas = dataBean;
        mContext = context;
    }

    /**
     * 根据推荐类型返回视图类型
     * 推荐类型 3 对应 0（横向列表），1 对应 1（列表轮播），其余对应 2（大图）
     */
    @Override
    public int getItemViewType(int position) {
        // A null recommend type gives no error here, because equals is called on the literal, and
        // it falls through to 2.
        if ("3".equals(datas.getResult().get(position).getRecommendType())) {

            return 0;

        } else if ("1".equals(datas.getResult().get(position).getRecommendType())) {

            return 1;


        } else {
            return 2;
        }
    }


    @Override
    public ReyBaseHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ReyBaseHolder itemViewHolder = null;
        // These numbers must match the ones getItemViewType returns.
        if (viewType == 0) {
            // Inflating with the parent and false takes layout params from the RecyclerView
            // without attaching, since the RecyclerView attaches the view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_horizantal_layout, viewGroup, false);
            itemViewHolder = new RemRecycleHolder(view);

        } else if (1 == viewType) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_firstlist_recoment_viewpage, viewGroup, false);
            itemViewHolder = new RemListPageHolder(view);

        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_big_rem_viewpage, viewGroup, false);
            itemViewHolder = new RemBigImageHolder(view);

        }


        return itemViewHolder;

    }

    @Override
    public void onBindViewHolder(ReyBaseHolder viewHolder, int position) {
        // The data must be set before refreshView draws it.
        viewHolder.setData(datas.getResult().get(position), mContext);
        viewHolder.refreshView();
    }

    @Override
    public int getItemCount() {
        // datas and its result list must be non-null before the RecyclerView asks for the count.
        return datas.getResult().size();

    }


}
