/*
 * Shows paged recharge orders as list rows with status, payment type, amounts, remarks and three
 * buttons. getView reuses rows through a ViewHolder kept in each row's tag. It stores the row
 * position in each button's tag and registers the adapter itself as their shared click listener.
 * onClick reads that tag back to find the order. Depending on the button, it opens a
 * recharge-channel dialog for the game, opens an in-app web page explaining the order, or copies
 * the order number to the clipboard. Any exception thrown while handling a click is shown as a
 * toast instead of propagating.
 */
package com.zalbetro.game.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.bean.OrderByPageBean;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.ParamUtils;
import com.zalbetro.game.service.utils.SystemUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.activity.WebviewH5Activity;
import com.zalbetro.game.ui.widget.RechargeQudaoChooseDialog;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter implements View.OnClickListener {

    Activity mContext;

    /**
     * All three buttons land here; each relies on the Integer position that getView stored in its
     * tag, and the cast fails if a tag was never set.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tvbutton_pay:
                    int mPosition_pay = (int) v.getTag();
                    // The dialog needs a GameDetailBeanHZ.Result, so a one-entry bean is built and
                    // given only the order's game icon and name; the inner Result is created
                    // through gameDetailBean.new because it belongs to that bean instance.
                    GameDetailBeanHZ gameDetailBean = new GameDetailBeanHZ();
                    List<GameDetailBeanHZ.Result> results = new ArrayList<>();
                    results.add(gameDetailBean.new Result());
                    gameDetailBean.setResult(results);
                    gameDetailBean.getResult().get(0).setGAME_ICON(mOrderList.get(mPosition_pay).getGameIcon());
                    gameDetailBean.getResult().get(0).setGAME_NAME(mOrderList.get(mPosition_pay).getGameName());
                    // Appending "" turns the game row id into the String the dialog expects.
                    RechargeQudaoChooseDialog mRechargeQudaoChooseDialog = new RechargeQudaoChooseDialog(mContext, mOrderList.get(mPosition_pay).getGameRowId() + "", mOrderList.get(mPosition_pay).getGameName(), gameDetailBean.getResult().get(0));
                    mRechargeQudaoChooseDialog.showBottomView(true);
                    break;
                case R.id.tvbutton_explain:
                    int mPosition_explain = (int) v.getTag();
                    String moblieurl_explain = "/view/html/rechargeOrderExplain.html?basisSourceId=";
                    // The explanation page URL is a fixed path with the order's basisSourceId
                    // appended as the query value, passed with a page title to WebviewH5Activity.
                    List<ParamUtils.NameValue> params_explain = ParamUtils.build().put("url", "http://games.example" + moblieurl_explain + mOrderList.get(mPosition_explain).getBasisSourceId()).put("title", "充值说明").create();
                    IntentUtils.startAty(mContext, WebviewH5Activity.class, params_explain);
                    break;
                case R.id.tvbutton_cope:
                    int mPosition_cope = (int) v.getTag();
                    // Copies the order number as plain text, then confirms with a toast.
                    SystemUtils.copyToClipboard(UiUtils.getContext(), mOrderList.get(mPosition_cope).getOrderNo());
                    ToastUtils.custom("复制文本成功");
                    break;
            }
        } catch (Exception e) {
            ToastUtils.custom(e.getMessage());
        }


    }

    /**
     * Orders shown by the list, shared with the caller; getCount, getView and onClick all index
     * it, so it must be non-null once the adapter is attached.
     */
    private ArrayList<OrderByPageBean.Result> mOrderList = null;

    public MyOrderAdapter(Activity context, ArrayList<OrderByPageBean.Result> beanList) {
        mOrderList = beanList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mOrderList.size();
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

        ViewHolder mViewHolder;
        // A holder is built and looked up only when a new row is inflated; recycled rows get
        // theirs back from the tag set just below.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(UiUtils.getContext(), R.layout.item_order_list, null);
            mViewHolder.game_order_id = convertView.findViewById(R.id.head_ID);
            mViewHolder.game_order_time = convertView.findViewById(R.id.head_time);
            mViewHolder.game_order_satate = convertView.findViewById(R.id.head_state);
            mViewHolder.game_order_name = convertView.findViewById(R.id.game_name);
            mViewHolder.game_order_channel = convertView.findViewById(R.id.game_qudao);
            mViewHolder.game_pay_id = convertView.findViewById(R.id.pay_id);
            mViewHolder.game_pay_type = convertView.findViewById(R.id.pay_type);
            mViewHolder.game_price_new = convertView.findViewById(R.id.order_nmber);
            mViewHolder.game_price_old = convertView.findViewById(R.id.order_nmber_old);
            mViewHolder.game_order_remarks = convertView.findViewById(R.id.order_notes);
            mViewHolder.game_price_pay = convertView.findViewById(R.id.pay_money);
            mViewHolder.button_order_Instructions = convertView.findViewById(R.id.tvbutton_explain);
            mViewHolder.button_order_cope = convertView.findViewById(R.id.tvbutton_cope);
            mViewHolder.button_order_again = convertView.findViewById(R.id.tvbutton_pay);
            mViewHolder.game_icon = convertView.findViewById(R.id.icon_game);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }


        // Appending "" passes the icon value as a String, so a null icon becomes the text "null".
        ImageUtils.setNormalImage(mOrderList.get(position).getGameIcon() + "", mViewHolder.game_icon);
        mViewHolder.game_order_id.setText(mOrderList.get(position).getOrderNo());
        mViewHolder.game_order_time.setText(mOrderList.get(position).getCreateTime());

//        状态(0待支付，1充值中，2充值成功，3充值失败，-1订单取消)
        if (mOrderList.get(position).getStatus() == -1) {
            // Status values outside -1 to 3 match no branch and set no text.
            mViewHolder.game_order_satate.setText("订单取消");
        } else if (mOrderList.get(position).getStatus() == 0) {
            mViewHolder.game_order_satate.setText("待付款");
        } else if (mOrderList.get(position).getStatus() == 1) {
            mViewHolder.game_order_satate.setText("充值中");
        } else if (mOrderList.get(position).getStatus() == 2) {
            mViewHolder.game_order_satate.setText("充值成功");
        } else if (mOrderList.get(position).getStatus() == 3) {
            mViewHolder.game_order_satate.setText("充值失败");
        }

        mViewHolder.game_order_name.setText(mOrderList.get(position).getGameName());
        mViewHolder.game_order_channel.setText(" " + mOrderList.get(position).getHzSourceName() + " ");
        mViewHolder.game_pay_id.setText(mOrderList.get(position).getRechargeAccount());
//10（支付宝）， 20（微信支付） ， 30（余额支付）
        if (mOrderList.get(position).getRechargeType() == 10) {
            // Recharge types other than 10, 20 and 30 match no branch and set no text.
            mViewHolder.game_pay_type.setText("支付宝");
        } else if (mOrderList.get(position).getRechargeType() == 20) {
            mViewHolder.game_pay_type.setText("微信");
        } else if (mOrderList.get(position).getRechargeType() == 30) {
            mViewHolder.game_pay_type.setText("余额");
        }

        // The currency sign is character 0, so the span from 0 to 1 sizes only that sign to 16
        // pixels; an amount of 30 gives "￥30" with just "￥" resized.
        SpannableString mPriceNow = new SpannableString("￥" + mOrderList.get(position).getRechargeReallyAmount());
        AbsoluteSizeSpan mSizeNow = new AbsoluteSizeSpan(16);
        mPriceNow.setSpan(mSizeNow, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mViewHolder.game_price_new.setText(mPriceNow);

        // The original recharge amount is shown with the same small sign and struck through below,
        // next to the amount actually paid.
        SpannableString mPriceBase = new SpannableString("￥" + mOrderList.get(position).getRechargeAmount());
        AbsoluteSizeSpan mSizeBase = new AbsoluteSizeSpan(16);
        mPriceBase.setSpan(mSizeBase, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mViewHolder.game_price_old.setText(mPriceBase);
        // OR-ing the strike-through flag into the current paint flags keeps the others, and
        // repeating it on every bind is harmless.
        mViewHolder.game_price_old.getPaint().setFlags(mViewHolder.game_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

        // A null or empty fail reason shows a fixed "remarks: none" text; any other reason is
        // shown as is.
        if (mOrderList.get(position).getFailReason() == null || mOrderList.get(position).getFailReason().length() == 0) {
            mViewHolder.game_order_remarks.setText("备注：无");
        } else {
            mViewHolder.game_order_remarks.setText(mOrderList.get(position).getFailReason());
        }

        // The pay field repeats the really-paid amount, formatted the same way as the first price.
        SpannableString mPrice = new SpannableString("￥" + mOrderList.get(position).getRechargeReallyAmount());
        AbsoluteSizeSpan mSize = new AbsoluteSizeSpan(16);
        mPrice.setSpan(mSize, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mViewHolder.game_price_pay.setText(mPrice);

        // Listener and tag are set again on every bind so a recycled row's buttons point at its
        // current position.
        mViewHolder.button_order_Instructions.setOnClickListener(this);
        mViewHolder.button_order_Instructions.setTag(position);
        mViewHolder.button_order_again.setOnClickListener(this);
        mViewHolder.button_order_again.setTag(position);
        mViewHolder.button_order_cope.setOnClickListener(this);
        mViewHolder.button_order_cope.setTag(position);

        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        public TextView game_order_id;
        public TextView game_order_time;
        public TextView game_order_satate;
        public TextView game_order_name;
        public TextView game_order_channel;
        public TextView game_pay_id;
        public TextView game_pay_type;
        public TextView game_price_new;
        public TextView game_price_old;
        public TextView game_order_remarks;
        public TextView game_price_pay;
        public TextView button_order_Instructions;
        public TextView button_order_cope;
        public TextView button_order_again;
        public ImageView game_icon;
    }
}
