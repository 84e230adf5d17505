/*
 * Shows wallet transaction rows, reusing recycled views through a holder in each row's tag. Each
 * numeric trade type maps to a text label. Only withdrawals, type 201, show a status whose text
 * and colour follow OUT_STATUS. The amount is green for types 101 and 102 and red for every other
 * type. The list must be non-null, since getCount reads its size directly.
 */
package com.zalbetro.game.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.WalletListBean;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.List;

public class MyWalletAdapter extends BaseAdapter implements View.OnClickListener {

    List<WalletListBean.Result> walletBeanList;

    public MyWalletAdapter(List<WalletListBean.Result> mlist) {
        walletBeanList = mlist;
    }

    @Override
    public int getCount() {
        return walletBeanList.size();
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
        ViewHolder holder;

        // A holder is built and looked up only when a new row is inflated; recycled rows get it
        // back from their tag.
        if (convertView == null) {
            convertView = View.inflate(UiUtils.getContext(), R.layout.item_my_wallet_deatail, null);
            holder = new ViewHolder();
            holder.item_effective_time = convertView.findViewById(R.id.item_effective_time);
            holder.item_type = convertView.findViewById(R.id.item_type);
            holder.item_state = convertView.findViewById(R.id.item_state);
            holder.item_value = convertView.findViewById(R.id.item_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The state is hidden first so a recycled row that last showed a withdrawal does not keep
        // its state for another type; only the 201 branch shows it again.
        holder.item_state.setVisibility(View.INVISIBLE);
        holder.item_effective_time.setText(walletBeanList.get(position).getCREATE_TIME());
        // Only the trade types listed below set a label. Any other type shows none.
        holder.item_type.setText("");
        if (walletBeanList.get(position).getTRADE_TYPE() == 101) {
            holder.item_type.setText("充值");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 102) {
            holder.item_type.setText("退款");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 103) {
            holder.item_type.setText("获得返利");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 104) {
            holder.item_type.setText("会长加款");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 105) {
            holder.item_type.setText("销售所得");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 108) {
            holder.item_type.setText("提现作废");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 201) {
            holder.item_type.setText("提现");
            // Only withdrawals show the state label. OUT_STATUS -1 and 0 are red, 1 is green, and
            // any other value shows no state.
            holder.item_state.setVisibility(View.VISIBLE);
            if (walletBeanList.get(position).getOUT_STATUS() == -1) {
                holder.item_state.setText("已经作废");
                holder.item_state.setTextColor(Color.RED);
            } else if (walletBeanList.get(position).getOUT_STATUS() == 0) {
                holder.item_state.setText("已经申请");
                holder.item_state.setTextColor(Color.RED);
            } else if (walletBeanList.get(position).getOUT_STATUS() == 1) {
                holder.item_state.setText("提现成功");
                // The same opaque green colour string as the amounts below.
                holder.item_state.setTextColor(Color.parseColor("#FF16eb00"));
            } else {
                // Clears the text so an unknown status on a reused row does not keep an older
                // status.
                holder.item_state.setText("");
            }

        } else if (walletBeanList.get(position).getTRADE_TYPE() == 202) {
            holder.item_type.setText("渠道加币购买");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 203) {
            holder.item_type.setText("提现手续费");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 204) {
            holder.item_type.setText("充值手续费");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 205) {
            holder.item_type.setText("推广员佣金");
        } else if (walletBeanList.get(position).getTRADE_TYPE() == 206) {
            holder.item_type.setText("购买");
        }

        holder.item_value.setText(walletBeanList.get(position).getTRADE_MONEY());
        // Only recharge (101) and refund (102) are green; every other type, for example 103 or
        // 201, is red.
        if (walletBeanList.get(position).getTRADE_TYPE() == 101 || walletBeanList.get(position).getTRADE_TYPE() == 102) {
            holder.item_value.setTextColor(Color.parseColor("#FF16eb00"));
        } else {
            holder.item_value.setTextColor(Color.RED);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the four child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView item_effective_time;
        TextView item_type;
        TextView item_state;
        TextView item_value;
    }
}
