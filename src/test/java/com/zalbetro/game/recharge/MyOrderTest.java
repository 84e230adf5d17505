/*
 * Tests the order list. Orders are placed straight through the backend, then the list is paged
 * past its last page and filtered by status tabs. The row buttons for copying the order id,
 * opening the explanation page and paying again are also tried. All orders share one account and
 * game, and differ only in pay type.
 */
package com.zalbetro.game.recharge;

import android.content.ClipboardManager;
import android.content.Context;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.MyOrderActivity;
import com.zalbetro.game.ui.activity.WebviewH5Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrderTest extends RechargeTestBase {

    /**
     * Posts one order of face value 100 and paid value 95 for account od01 of game row 101,
     * sending payType as rechargeType.
     */
    private void order(String payType) throws Exception {
        post("/orders/rechargeOrder", "rechargeAccount", "od01", "gameRowId", "101", "hzSourceId", "10101",
                "rechargeAmount", "100", "rechargeReallyAmount", "95", "rechargeType", payType);
    }

    @Test
    public void listsOrdersByStatusAndPageWithTheRowActions() throws Exception {
        login("13800000080");
        post("/player/setPayPwd", "payPwd", "246810", "payPwd2", "246810");
        // The pay password is set and checked before ordering. The type-30 order later shows as
        // paid from the balance.
        post("/orders/checkHzPayPwd", "payPwd", "246810");
        for (int i = 0; i < 11; i++) order("10");
        order("30");

        MyOrderActivity orders = start(MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.rangking_list);
        // Twelve orders give a first page of 12 entries, two more than the ten orders on it.
        // Loading more adds the last two, for 14.
        waitUntil(() -> list.getAdapter().getCount() == 12);
        orders.onLoadMore();
        waitUntil(() -> list.getAdapter().getCount() == 14);
        // Past the last page the backend has no data: the orders loaded stay.
        Dialog loading = ShadowDialog.getLatestDialog();
        orders.onLoadMore();
        waitUntil(() -> ShadowDialog.getLatestDialog() != loading && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(14, list.getAdapter().getCount());
        // Row 1 is the newest order, the one paid by type 30. Row 12 is one of the older unpaid
        // orders.
        assertEquals("充值成功", text(row(list, 1), R.id.head_state));
        assertEquals("待付款", text(row(list, 12), R.id.head_state));

        TabLayout tabs = orders.findViewById(R.id.tab_my_take_order);
        tabs.getTabAt(1).select();
        // No order has tab 1's status, so only the empty view shows.
        waitUntil(() -> orders.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        tabs.getTabAt(2).select();
        // Tab 2 lists the one paid order (count 3), and the empty view is hidden again.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, orders.findViewById(R.id.no_data).getVisibility());
        View row = row(list, 1);
        assertEquals("充值成功 余额", text(row, R.id.head_state) + " " + text(row, R.id.pay_type));

        click(row.findViewById(R.id.tvbutton_cope));
        assertEquals("复制文本成功", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the row's order id on the clipboard.
        assertEquals(text(row, R.id.head_ID), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(row.findViewById(R.id.tvbutton_explain));
        WebviewH5Activity explain = next(WebviewH5Activity.class);
        // The explanation page gets its URL through the intent extra "url".
        assertTrue(explain.getIntent().getStringExtra("url").endsWith("rechargeOrderExplain.html?basisSourceId=1"));

        ListView channels = chooserAfter(() -> click(row.findViewById(R.id.tvbutton_pay)));
        // Paying again from a row opens the same four-channel chooser as a new order.
        assertEquals(4, channels.getAdapter().getCount());
    }
}
