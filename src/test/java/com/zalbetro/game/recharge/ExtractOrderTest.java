/*
 * Tests the extract order flow: the player enters a game login, a server and a role, then fills a
 * bill screen whose calculator dialog can work out the amount. The helper fills a calculator row
 * by typing an amount and tapping its plus icon a number of times. The dialog's confirm button
 * writes the total back into the amount field. One test runs the calculator under a comma decimal
 * separator. The other goes from the channel choice through the bill and pay screens to the order
 * list, where the new order shows as unpaid with both its paid and face amounts.
 */
package com.zalbetro.game.recharge;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.ExtractOrderActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPayActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPaySubmitActivity;
import com.zalbetro.game.ui.activity.MyOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ExtractOrderTest extends RechargeTestBase {

    /** Sets a calculator row's amount and taps its "+" the given times. */
    private void calculatorRow(ListView rows, int position, String amount, int count) {
        // row() asks the adapter for a freshly built view at that position. The typing and taps
        // take effect through the listeners that view was given, not through the list on screen.
        View row = row(rows, position);
        ((EditText) row.findViewById(R.id.bill_number)).setText(amount);
        // Each tap adds one to the row's count. The total is amount × count summed over the rows,
        // as 100 × 2 + 30 × 1 = 230 below shows.
        for (int i = 0; i < count; i++) click(row.findViewById(R.id.righticon));
    }

    @Test
    public void amountAndCalculatorWhereTheDecimalSeparatorIsAComma() throws Exception {
        whereTheDecimalSeparatorIsAComma(() -> {
            // Starts the bill screen directly with the extras it reads (an 8.5 discount, an empty
            // note and the game row id), skipping the order screen.
            ExtractOrderPayActivity bill = start(ExtractOrderPayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ExtractOrderPayActivity.class).putExtra("zhekou", 8.5f).putExtra("shuoming", "").putExtra("gameRowId", "101"));
            type(bill, R.id.info1_paypage, "30");
            click(bill, R.id.Calculator_icon);
            Dialog calculator = shownDialog(Dialog.class, R.id.discount_manager_list);
            // One row of 100 tapped once gives 100, written back as "100.0" with a dot even under
            // a comma locale.
            calculatorRow(calculator.findViewById(R.id.discount_manager_list), 0, "100", 1);
            click(calculator.findViewById(R.id.tv_confirm_next));
            assertEquals("100.0", text(bill, R.id.info1_paypage));
        });
    }

    @Test
    public void extractOrderWithTheCalculatorIsListedUnpaid() throws Exception {
        login("13800000060");
        pick(chooser("烈焰"), "熊猫玩");
        ExtractOrderActivity order = next(ExtractOrderActivity.class);
        // This 8.5 rate is the one the bill totals below are priced at.
        waitUntil(() -> text(order, R.id.zhekou_text).equals("首充8.5折"));
        type(order, R.id.info1_paypage, "xm01");
        type(order, R.id.info2_paypage, "pw01");
        type(order, R.id.info3_paypage, "双线一区");
        type(order, R.id.info4_paypage, "剑圣");
        click(order, R.id.tv_next);
        ExtractOrderPayActivity bill = next(ExtractOrderPayActivity.class);
        assertEquals("当前折扣 首充8.5折", text(bill, R.id.zhekou_text));
        assertEquals("请填写正确的区服和角色名，提单后30分钟内到账", text(bill, R.id.info_paypage));
        click(bill, R.id.Calculator_icon);
        Dialog calculator = shownDialog(Dialog.class, R.id.discount_manager_list);
        ListView rows = calculator.findViewById(R.id.discount_manager_list);
        calculatorRow(rows, 0, "100", 2);
        calculatorRow(rows, 1, "30", 1);
        click(calculator.findViewById(R.id.tv_confirm_next));
        // 2 × 100 + 1 × 30 = 230.0 from the two rows filled above.
        assertEquals("230.0", text(bill, R.id.info1_paypage));
        // 230 × 0.85 = 195.50 to pay, shown with two decimals.
        assertEquals("￥195.50", text(bill, R.id.pay_number));
        type(bill, R.id.info2_paypage, "尽快到账");
        type(bill, R.id.info3_paypage, "QQ 10001");
        click(bill, R.id.tv_next);

        ExtractOrderPaySubmitActivity pay = next(ExtractOrderPaySubmitActivity.class);
        // The pay screen shows the same amount with one decimal.
        assertEquals("￥195.5", text(pay, R.id.order_money));
        click(pay, R.id.tv_confirm_pay);
        waitUntil(() -> pay.findViewById(R.id.tv_confirm_pay).isClickable());

        MyOrderActivity orders = start(MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.rangking_list);
        // The count runs two above the number of orders placed, so 3 means this one order, which
        // sits at position 1.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View row = row(list, 1);
        assertEquals("待付款 烈焰传奇  熊猫玩  xm01 支付宝", text(row, R.id.head_state) + " " + text(row, R.id.game_name) + " "
                + text(row, R.id.game_qudao) + " " + text(row, R.id.pay_id) + " " + text(row, R.id.pay_type));
        // The paid amount comes first, then the face amount before the discount.
        assertEquals("￥195.5 ￥230.0", text(row, R.id.pay_money) + " " + text(row, R.id.order_nmber_old));
    }
}
