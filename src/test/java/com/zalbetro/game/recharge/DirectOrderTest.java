/*
 * Drives direct recharge orders from the game search, through the channel chooser and order
 * screen, to the pay screen. The first test checks the discount, the pay-mode radio buttons and
 * the minimum-amount toast on one channel. It then checks that a second order on that channel
 * opens with the account and mode the first order used. The other tests check the amount to pay
 * under a comma decimal separator, and that login details left in the session by an extract order
 * stay out of a later direct order's history.
 */
package com.zalbetro.game.recharge;

import android.view.View;
import android.widget.RadioGroup;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.ui.activity.ExtractOrderPayFalseActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPaySubmitActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DirectOrderTest extends RechargeTestBase {

    @Test
    public void directOrderOnBaiduKeepsTheAccountAndModeForTheNextOrder() throws Exception {
        login("13800000030");
        pick(chooser("烈焰"), "百度");
        ExtractOrderPayFalseActivity order = next(ExtractOrderPayFalseActivity.class);
        // The discount label only fills in after a reply, so the price checks below wait for it
        // first. Its 9.0 rate is the one the amounts below use.
        waitUntil(() -> text(order, R.id.zhekou_text).equals("首充9.0折"));
        RadioGroup modes = order.findViewById(R.id.MyRadioGroup);
        assertEquals(View.VISIBLE, modes.getVisibility());
        assertEquals(R.id.value_1, modes.getCheckedRadioButtonId());
        click(order, R.id.value_3);
        type(order, R.id.info1_paypage, "bd01");
        type(order, R.id.info2_paypage, "5");
        // 5 at the 9.0 rate is 5 × 0.9 = 4.50, shown with two decimals.
        assertEquals("￥4.50", text(order, R.id.pay_number));
        click(order, R.id.tv_next);
        // 5 is below this channel's minimum of 10.0, so the screen stays and only the toast
        // appears.
        waitUntil(() -> "最小充值金额10.0元".equals(toast()));

        type(order, R.id.info2_paypage, "100");
        click(order, R.id.tv_next);
        ExtractOrderPaySubmitActivity pay = next(ExtractOrderPaySubmitActivity.class);
        // 100 × 0.9 = 90.0. The pay screen shows one decimal where the order screen showed two.
        assertEquals("￥90.0", text(pay, R.id.order_money));
        click(pay, R.id.tv_confirm_pay);
        // The confirm button becomes clickable again once the order reply has been handled.
        waitUntil(() -> pay.findViewById(R.id.tv_confirm_pay).isClickable());

        pick(chooser("烈焰"), "百度");
        ExtractOrderPayFalseActivity again = next(ExtractOrderPayFalseActivity.class);
        // The new screen fills the account in from the earlier order after it opens, so the test
        // waits for the field rather than reading it at once.
        waitUntil(() -> text(again, R.id.info1_paypage).equals("bd01"));
        assertEquals(R.id.value_3, ((RadioGroup) again.findViewById(R.id.MyRadioGroup)).getCheckedRadioButtonId());
    }

    @Test
    public void directOrderWhereTheDecimalSeparatorIsAComma() throws Exception {
        whereTheDecimalSeparatorIsAComma(() -> {
            login("13800000032");
            // 100 at this channel's 9.5 rate gives 95.0, and the dot must stay even where the
            // locale writes decimals with a comma.
            assertEquals("￥95.0", text(directOrder("烈焰", "官方服", "de01", "100"), R.id.order_money));
        });
    }

    @Test
    public void directOrderSendsNoModeOrGameLoginOfEarlierOrders() throws Exception {
        login("13800000031");
        // left by an earlier "提单" order
        SessionUtils.putZhanghaoMima("secret");
        SessionUtils.putQufu("s1");
        SessionUtils.putPlayerName("r1");
        pick(chooser("烈焰"), "百度");
        // Picking mode 3 on another channel leaves a mode choice behind that the later order must
        // not send.
        click(next(ExtractOrderPayFalseActivity.class), R.id.value_3);

        ExtractOrderPaySubmitActivity pay = directOrder("烈焰", "官方服", "gf01", "100");
        click(pay, R.id.tv_confirm_pay);
        waitUntil(() -> pay.findViewById(R.id.tv_confirm_pay).isClickable());
        // The history is read from the backend, so the checks below see what the client actually
        // sent: the typed account, mode flag 0, and an empty password and server despite the
        // session values.
        String history = post("/orders/findRechargeGameHistory", "gameRowId", "101", "hzSourceId", "10101");
        assertTrue(history, history.contains("\"rechargeAccount\":\"gf01\""));
        assertTrue(history, history.contains("\"baiduRechargeFlag\":\"0\""));
        assertTrue(history, history.contains("\"gamePassWord\":\"\""));
        assertTrue(history, history.contains("\"gameServer\":\"\""));
    }
}
