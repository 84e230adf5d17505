/*
 * Binds the contact entries of an AppContactInfoBean.Result to rows that show each entry's first
 * contact value, its remark and an icon for its contact type, with a copy button per row. getView
 * stores the row position as the button's tag, and onClick, the one listener shared by every row,
 * reads that tag back to find and copy the same contact value. The row count comes straight from
 * the data list size, so the Result must hold a non-null data list before the list is shown.
 */
package com.zalbetro.game.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.AppContactInfoBean;
import com.zalbetro.game.service.utils.SystemUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;

public class WaiterAdapter extends BaseAdapter implements android.view.View.OnClickListener {

    AppContactInfoBean.Result mWaiterBeanlist;
    Activity mycontext;

    public WaiterAdapter(Activity context, AppContactInfoBean.Result mWaiterBeanlist) {
        this.mWaiterBeanlist = mWaiterBeanlist;
        this.mycontext = context;
    }

    @Override
    public int getCount() {
        return mWaiterBeanlist.getData().size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only entries with at least one contact get a row built here; for an entry with an empty
        // contact list the incoming convertView is returned unchanged, and it may be null.
        if(mWaiterBeanlist.getData().get(position).getContactInfo().size()>0) {
            ViewHolder mViewHolder;
            // A fresh row is inflated on every call and convertView is never reused, so each
            // ViewHolder lives only for this call.
            convertView = View.inflate(UiUtils.getContext(), R.layout.item_dialog_waiter, null);
            mViewHolder = new ViewHolder();
            mViewHolder.waiterNumber = convertView.findViewById(R.id.waiter_name);
            mViewHolder.waiterTime = convertView.findViewById(R.id.waiter_info);
            mViewHolder.tv_copy_button = convertView.findViewById(R.id.get_cope);
            mViewHolder.game_background_titile_icon = convertView.findViewById(R.id.icon_game);

            convertView.setTag(position);
            // This position tag is the only link from a button click back to its entry; onClick
            // casts it back to int.
            mViewHolder.tv_copy_button.setTag(position);

            mViewHolder.waiterNumber.setText( mWaiterBeanlist.getData().get(position).getContactInfo().get(0).getContactInfo());
            mViewHolder.waiterTime.setText( mWaiterBeanlist.getData().get(position).getContactInfo().get(0).getRemark());

            // An empty remark is replaced with a fixed placeholder text.
            if (mViewHolder.waiterTime.getText().toString().equals("")) {
                mViewHolder.waiterTime.setText("暂无提示性信息");
            }
            // Four contact type labels each pick their own icon; any other label keeps the
            // layout's default image.
            if("微信".equals(mWaiterBeanlist.getData().get(position).getContactType())) {
                mViewHolder.game_background_titile_icon.setImageResource(R.mipmap.kefu_icon_wechat);
            } else if("QQ".equals(mWaiterBeanlist.getData().get(position).getContactType())) {
                mViewHolder.game_background_titile_icon.setImageResource(R.mipmap.kefu_icon_qq);
            } else if("QQ群".equals(mWaiterBeanlist.getData().get(position).getContactType())) {
                mViewHolder.game_background_titile_icon.setImageResource(R.mipmap.kefu_icon_qgroup);
            } else if("联系电话".equals(mWaiterBeanlist.getData().get(position).getContactType())) {
                mViewHolder.game_background_titile_icon.setImageResource(R.mipmap.kefu_icon_phone);
            }

            mViewHolder.tv_copy_button.setOnClickListener(this);
        }
        return convertView;
    }

    class ViewHolder {

        TextView waiterNumber,waiterTime,tv_copy_button;
        ImageView game_background_titile_icon;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.get_cope:
                //复制客服联系方式
                int position = (int) v.getTag();
                // Only the entry's first contact value is copied, the same one the row displays.
                SystemUtils.copyToClipboard(UiUtils.getContext(), mWaiterBeanlist.getData().get(position).getContactInfo().get(0).getContactInfo());
                ToastUtils.custom("复制文本成功");
                break;

            default:
                break;
        }
    }

}
