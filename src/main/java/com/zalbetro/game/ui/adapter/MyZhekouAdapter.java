/*
 * Lists discount rates (each shown with a "折" suffix) with a count stepper and an editable amount
 * per row. Counts and amounts live in two float arrays sized to the list at construction. After
 * each change both arrays are handed to the PriorityListener. The minus and plus icons move a
 * row's count within 0 to 99, but only when that row's amount is non-zero, and then
 * notifyDataSetChanged rebuilds the rows. The text watcher parses each typed amount into the value
 * array without rebuilding, so the field being edited stays in place.
 */
package com.zalbetro.game.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.List;

public class MyZhekouAdapter extends BaseAdapter implements View.OnClickListener {
    List<String> zhekouBeanList;
    public float number[];      //TextView填写的数量
    public float value[];    //EditText输入的数量

    /**
     * A single holder shared by all rows and overwritten on every getView, so the click and text
     * callbacks capture position rather than reading this field.
     */
    ViewHolder holder;

    /**
     * Told of every count or amount change; it receives the adapter's own arrays, not copies.
     */
    private PriorityListener mylistener;

    public MyZhekouAdapter(List<String> mlist, PriorityListener listener) {
        zhekouBeanList = mlist;
        // Both arrays are sized once, so the list must not grow afterwards, since getView indexes
        // them by position.
        number = new float[mlist.size()]; //数组大小参数即为Item的总个数
        mylistener = listener;
        value = new float[mlist.size()]; //数组大小参数即为Item的总个数
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getCount() {
        return zhekouBeanList.size();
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
        View viewHome = View.inflate(UiUtils.getContext(), R.layout.item_my_bill, null);
        if (holder == null) {
            holder = new ViewHolder();
        }

        holder.zhekou_title = viewHome.findViewById(R.id.zhekou_title);
        holder.money_number = viewHome.findViewById(R.id.bill_number);
        holder.left_icon = viewHome.findViewById(R.id.lefticon);
        holder.right_icon = viewHome.findViewById(R.id.righticon);
        holder.number_text = viewHome.findViewById(R.id.tv_get_number);

        viewHome.setTag(holder);

        // The int cast drops any fraction, so a count of 2.7 shows as "2".
        holder.number_text.setText("" + (int) number[position]);
        // The amount is filled in before the watcher below is attached, so showing the stored
        // value does not trigger the watcher and write it back.
        holder.money_number.setText("" + (int) value[position]);
        holder.zhekou_title.setText(zhekouBeanList.get(position) + "折");

        holder.left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An amount of 0 blocks the stepper; at a count of 0, a press keeps it at 0 but
                // still notifies the listener and rebuilds.
                if (value[position] != 0) {
                    if (number[position] > 0) {
                        number[position] = number[position] - 1;
                    }
                    mylistener.refreshPriorityUI(number, value);
                    notifyDataSetChanged();
                }
            }
        });
        holder.right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value[position] != 0) {
                    // Counts stop at 99: at 99 a press keeps 99 but still notifies and rebuilds.
                    if (number[position] < 99) {
                        number[position] = number[position] + 1;
                    }
                    mylistener.refreshPriorityUI(number, value);
                    notifyDataSetChanged();
                }
            }
        });
        holder.money_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and "0." are skipped, so clearing the field leaves the last stored
                // amount in place; typing "12" stores 12.0 and notifies without rebuilding the
                // row.
                if (s.toString().length() > 0 && !s.toString().equals("0.")) {
                    value[position] = Float
                            .valueOf(s.toString());
                    //注意这里，把新数值通知给监听者
                    mylistener.refreshPriorityUI(number, value);

                }
            }
        });

        return viewHome;
    }

    class ViewHolder {
        TextView zhekou_title;
        ImageView left_icon;
        ImageView right_icon;
        TextView number_text;
        EditText money_number;
    }

    /**
     * Called with the live count and amount arrays after each stepper press or parsed edit.
     */
    public interface PriorityListener {
        public void refreshPriorityUI(float numbers[], float values[]);
    }

}
