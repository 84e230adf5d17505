/*
 * Lists discount rows through MyZhekouAdapter and, on confirm, sums price times quantity across
 * the rows. It reports a discounted and an undiscounted total to the caller's PriorityListener.
 * The adapter pushes its current quantity and price arrays into this dialog through its own
 * callback, and confirm uses whichever arrays arrived last. Cancel closes without reporting.
 */
package com.zalbetro.game.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.ScreenUtils;
import com.zalbetro.game.ui.adapter.MyZhekouAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class BillofladingDialog extends Dialog {

    private TextView tvbutton_next, tvbutton_cancel;
    private Activity context;
    private ListView mXlist;
    private MyZhekouAdapter mZhekouAdapter;
    private List<String> mZhekouBeanList;
    private float total;
    private float oldtotal;
    /**
     * The default of 1 is always replaced by the constructor.
     */
    private float zhoukou = 1;
    private PriorityListener mylistener;
    private float[] myvalue;
    private float[] mynumber;

    public BillofladingDialog(Activity context, List<String> list, float zhekou, PriorityListener listener) {
        super(context, R.style.Dialog_Common);
        this.context = context;
        this.mZhekouBeanList = list;
        // The discount is divided by ten, so a value of 8 gives a factor of 0.8 and 7.5 gives
        // 0.75.
        this.zhoukou = zhekou / 10;
        this.mylistener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_billoflading);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = ScreenUtils.getPhoneWidth(context);
        lp.width = width;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
        initListener();
    }

    private void initView() {
        mXlist = findViewById(R.id.discount_manager_list);

        // Each callback replaces both arrays. Until the first callback fires they stay null, and
        // confirm reports nothing.
        mZhekouAdapter = new MyZhekouAdapter(mZhekouBeanList, new MyZhekouAdapter.PriorityListener() {
            @Override
            public void refreshPriorityUI(float[] num, float[] price) {
                mynumber = num;
                myvalue = price;
            }
        });

        mXlist.setAdapter(mZhekouAdapter);

        tvbutton_next = findViewById(R.id.tv_confirm_next);
        tvbutton_cancel = findViewById(R.id.tv_confirm_canel);
        mZhekouAdapter.notifyDataSetChanged();
    }

    private void initListener() {

        tvbutton_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows whose price is 0 or less are skipped. For example, prices {10, 0},
                // quantities {2, 5} and factor 0.8 give total 16 and oldtotal 20.
                if (myvalue != null) {
                    for (int i = 0; i < myvalue.length; i++) {
                        if (myvalue[i] > 0) {
                            // mynumber is indexed in parallel with myvalue, so it must be at least
                            // as long.
                            total += myvalue[i] * mynumber[i] * zhoukou;
                            oldtotal += myvalue[i] * mynumber[i];
                        }
                    }
                    //保留两位小数
                    DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
                    // Rounds total to two decimals. The Locale.US symbols guarantee a dot
                    // separator, which Float.valueOf needs to parse the text back. oldtotal is
                    // passed on without rounding.
                    total = Float.valueOf(String.valueOf(df.format(total)));

                    mylistener.refreshPriorityUI(total, oldtotal);

                }
                // The dialog closes whether or not a total was reported.
                dismiss();
            }
        });

        tvbutton_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mXlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
    }

    /**
     * total receives the discounted total and oldTotal the undiscounted one.
     */
    public interface PriorityListener {
        void refreshPriorityUI(float total, float oldTotal);
    }

}
