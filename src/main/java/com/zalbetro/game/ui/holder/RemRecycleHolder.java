/*
 * Shows a home page section as a titled horizontal RecyclerView of game cards, with a link to the
 * full recommended list. refreshView gives the list a horizontal LinearLayoutManager and a new
 * MyAdapter, which creates a RecyRemHolder per card and binds it to the game at that position.
 * Each bind stores its position in number, and onClick reads that game's HOME_PAGE_ROW_ID to open
 * RecommenGamesActivity.
 */
package com.zalbetro.game.ui.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.activity.RecommenGamesActivity;

/**
 * 首页横向滑动列表的ViewHolder
 */
public class RemRecycleHolder extends ReyBaseHolder<FirstPageBean.Result> implements View.OnClickListener {
    private RecyclerView mFirstHorizontalList;
    private TextView mItemOneTitle;
    private TextView mMoreTitle;
    /**
     * The position of the card bound most recently, starting at 0. As cards scroll in, it follows
     * the latest bind, not the first visible card.
     */
    private int number=0;

    public RemRecycleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        mFirstHorizontalList = convertView.findViewById(R.id.first_recycerview);
        mItemOneTitle = convertView.findViewById(R.id.item_one_title);
        mMoreTitle = convertView.findViewById(R.id.item_recomment_more);
        mMoreTitle.setOnClickListener(this);
    }

    @Override
    public void refreshView() {
        // A new layout manager and adapter are created on each refreshView, so rebinding replaces
        // the whole list.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(UiUtils.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFirstHorizontalList.setLayoutManager(mLayoutManager);
        MyAdapter adapter = new MyAdapter();
        mFirstHorizontalList.setAdapter(adapter);
        mItemOneTitle.setText(mData.getTitleName());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_recomment_more:
                // An empty list shows a toast and skips get(number).
                if (mData.getGameMap().size() != 0) {
                    long homePageRowId = mData.getGameMap().get(number).getHOME_PAGE_ROW_ID();
                    String homePageName = mItemOneTitle.getText().toString();
                    IntentUtils.startAty(mActivity, RecommenGamesActivity.class, ParamUtils.build().put("homePageRowId", homePageRowId).put("homePageName", homePageName).create());
                } else
                    ToastUtils.custom("没有更多数据");
                break;
        }
    }

    class MyAdapter extends RecyclerView.Adapter<RecyRemHolder> {

        @Override
        public RecyRemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The view is inflated with a null parent, so the root layout parameters from the XML
            // are not applied against the RecyclerView.
            View view = View.inflate(parent.getContext(), R.layout.item_first_horizantal_item, null);
            RecyRemHolder myRecyRemHolder = new RecyRemHolder(view);
            return myRecyRemHolder;
        }

        @Override
        public void onBindViewHolder(RecyRemHolder holder, int position) {
            // The card receives the section's Activity as its Context and uses it to start the
            // detail screen.
            holder.setData(mData.getGameMap().get(position),mActivity);
            number=position;
        }

        @Override
        public int getItemCount() {
            return mData.getGameMap().size();
        }
    }
}
