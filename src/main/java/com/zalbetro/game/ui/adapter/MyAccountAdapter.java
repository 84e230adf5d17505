/*
 * Lists the user's payout accounts, one newly inflated row per entry, with edit and delete buttons
 * tagged with the row's position. Edit opens UpdateAccountActivity with the row id and account
 * number. Delete asks for confirmation in a DelectAccountDialog, sends a delete request, and
 * refreshUserPayAccount removes the matching entry when the reply's opcode is "0". The rowid field
 * carries the chosen id from the delete click to that reply.
 */
package com.zalbetro.game.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.bean.UserPayAccountBean;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.activity.UpdateAccountActivity;
import com.zalbetro.game.ui.widget.DelectAccountDialog;

import java.util.List;

public class MyAccountAdapter extends BaseAdapter implements View.OnClickListener {
    List<UserPayAccountBean.Result> accountBeanList;
    /**
     * Holds the row id of the last delete click; a later delete click replaces it.
     */
    private long rowid;

    Activity mMain;

    public MyAccountAdapter(List<UserPayAccountBean.Result> myAccountBeans, Activity activity) {
        this.accountBeanList = myAccountBeans;
        mMain = activity;
    }

    @Override
    public int getCount() {
        return accountBeanList.size();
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
        TextView accountTitle;
        TextView accountID;
        ImageView accountIcon;
        ImageView editButton;
        ImageView deleteButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each call inflates a new row from the app context.
        View view = View.inflate(UiUtils.getContext(), R.layout.item_my_account, null);
        ViewHolder holder = new ViewHolder();

        holder.accountTitle = view.findViewById(R.id.account_title);
        holder.accountID = view.findViewById(R.id.account_id);

        holder.accountIcon = view.findViewById(R.id.game_background_titile_icon);
        holder.editButton = view.findViewById(R.id.edit_icon);
        holder.deleteButton = view.findViewById(R.id.delete_icon);

        view.setTag(position);


        holder.accountID.setText(accountBeanList.get(position).getBANK_NO());

        // Bank id 10 and 20 pick the matching icon and label; any other id keeps the layout's
        // defaults.
        if (accountBeanList.get(position).getBANK_ID() == 10) {
            holder.accountIcon.setImageResource(R.mipmap.ic_share_zfb);
            holder.accountTitle.setText("支付宝");
        } else if (accountBeanList.get(position).getBANK_ID() == 20) {
            holder.accountIcon.setImageResource(R.mipmap.ic_share_wx);
            holder.accountTitle.setText("微信");
        }


        holder.editButton.setOnClickListener(this);
        // The position tag is what lets the shared onClick find the entry behind the button.
        holder.editButton.setTag(position);
        holder.deleteButton.setOnClickListener(this);
        holder.deleteButton.setTag(position);


        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_icon:
                //编辑
                int editPosition = (int) v.getTag();
                IntentUtils.startAty(mMain, UpdateAccountActivity.class, "rowid", accountBeanList.get(editPosition).getROW_ID(), "zhanghao", accountBeanList.get(editPosition).getBANK_NO());
                break;
            case R.id.delete_icon:
                //删除
                int deletePosition = (int) v.getTag();
                // Kept in the field because both the dialog callback and the later reply handler
                // read it.
                rowid = accountBeanList.get(deletePosition).getROW_ID();
                DelectAccountDialog myDelectAccount = new DelectAccountDialog(mMain, deletePosition, rowid, new DelectAccountDialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(int to_id) {

                        // The request sends the rowid field, not the to_id the dialog passes back.
                        ProxyUtils.getHttpProxy().DeleteUserPayAccount(MyAccountAdapter.this, "/player/delAppUserInfo",
                                Constant.appParentId, Constant.appParentUserType, SessionUtils.getSession(), Constant.appParentSign, rowid);

                    }
                });

                myDelectAccount.show();
                break;
        }

    }

    private void refreshUserPayAccount(PasswordBean result) {
        if ("0".equals(result.getOpcode())) {

            // Only the first entry with the matching ROW_ID is removed; for example, with ids 5,
            // 7, 9 and rowid 7, the list becomes 5, 9. Without a match the list is unchanged.
            for (int i = 0; i < accountBeanList.size(); i++) {
                if (accountBeanList.get(i).getROW_ID() == rowid) {
                    accountBeanList.remove(i);
                    break;
                }
            }

            // Runs on any opcode "0" reply, even when nothing was removed.
            notifyDataSetChanged();

        }
    }
}
