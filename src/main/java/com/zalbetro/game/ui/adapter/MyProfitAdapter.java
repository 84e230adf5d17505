/*
 * Lists rebate records in the wallet-detail row layout. Each row has a fixed "rebate received"
 * label, the record's creation time, and the commission amount prefixed with "+" in green, with
 * the state field hidden. getView inflates a new row on every call and never reuses convertView.
 * The constructor's context is used only for the green colour resource.
 */
package com.zalbetro.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.RebateInfoBean;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.List;

public class MyProfitAdapter extends BaseAdapter implements View.OnClickListener {

    private List<RebateInfoBean.DataList> mRebateList;
    private Context myContext;

    public MyProfitAdapter(Context context, List<RebateInfoBean.DataList> mRebateList) {
        this.mRebateList = mRebateList;
        myContext = context;
    }

    @Override
    public int getCount() {
        return mRebateList.size();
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
        // Every call inflates a new row; the tag holder is set but never read back.
        View view = View.inflate(UiUtils.getContext(), R.layout.item_my_wallet_deatail, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.accountType = view.findViewById(R.id.item_type);
        viewHolder.accountTime = view.findViewById(R.id.item_effective_time);
        viewHolder.accountNumber = view.findViewById(R.id.item_value);
        viewHolder.accountState = view.findViewById(R.id.item_state);
        view.setTag(viewHolder);

        viewHolder.accountType.setText("获取返利");
        viewHolder.accountTime.setText(mRebateList.get(position).getCreateTime());
        viewHolder.accountTime.setVisibility(View.VISIBLE);
        // A commission of 12.5 is shown as "+12.5"; all rows use the same green since these are
        // always income.
        viewHolder.accountNumber.setText("+" + mRebateList.get(position).getCommissionAmount());
        viewHolder.accountNumber.setTextColor(myContext.getResources().getColor(R.color.text_green_color));
        // INVISIBLE hides the state text but keeps its space, so the row lines up with wallet rows
        // that do show a state.
        viewHolder.accountState.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    class ViewHolder {
        TextView accountType;
        TextView accountTime;
        TextView accountState;
        TextView accountNumber;
    }
}
