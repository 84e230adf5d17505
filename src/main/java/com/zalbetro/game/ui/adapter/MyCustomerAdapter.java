/*
 * Shows registered customers as rows of the wallet-detail layout. Each row has a fixed type label,
 * the registration time, the account name in green and a hidden state cell, and every row is
 * inflated fresh, with no recycling.
 */
package com.zalbetro.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.CustomerInfoBean;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.List;

public class MyCustomerAdapter extends BaseAdapter implements View.OnClickListener {

    private List<CustomerInfoBean.Result> mAccountList;
    private Context myContext;

    public MyCustomerAdapter(Context context, List<CustomerInfoBean.Result> myAccountBeans) {
        this.mAccountList = myAccountBeans;
        this.myContext = context;
    }

    @Override
    public int getCount() {
        return mAccountList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ViewHolder {
        TextView accountType;
        TextView accountTime;
        TextView accountNumber;
        TextView accountState;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so a new row and holder are made on every call.
        View view = View.inflate(UiUtils.getContext(), R.layout.item_my_wallet_deatail, null);
        ViewHolder holder = new ViewHolder();

        holder.accountType = view.findViewById(R.id.item_type);
        holder.accountTime = view.findViewById(R.id.item_effective_time);
        holder.accountNumber = view.findViewById(R.id.item_value);
        holder.accountState = view.findViewById(R.id.item_state);

        // The holder is stored as the tag even though no recycled view reads it back.
        view.setTag(holder);

        // The same label is shown on every row, whatever the entry holds.
        holder.accountType.setText("注册");

        holder.accountTime.setText(mAccountList.get(position).getREG_TIME());
        holder.accountTime.setVisibility(View.VISIBLE);
        holder.accountNumber.setText(mAccountList.get(position).getUSER_ACCOUNT());
        // The green colour resource is looked up again for every row through the context passed
        // in.
        holder.accountNumber.setTextColor(myContext.getResources().getColor(R.color.text_green_color));
        // INVISIBLE keeps the state cell's space, unlike GONE, so the row keeps the same column
        // widths as other uses of this layout.
        holder.accountState.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void onClick(View view) {

    }
}
