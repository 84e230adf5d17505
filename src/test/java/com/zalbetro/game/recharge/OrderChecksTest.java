/*
 * Walks the recharge forms with empty or too-small entries and checks the toast each one gives.
 * Each step fills one more field, so every check gets past the previous rule and reaches the next.
 * It covers the search box, the extract order and bill screens, a direct order, and the top-up
 * screen with its custom amount dialog.
 */
package com.zalbetro.game.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.ExtractOrderActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPayActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPayFalseActivity;
import com.zalbetro.game.ui.activity.MyRechargeActivity;
import com.zalbetro.game.ui.activity.PaySearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrderChecksTest extends RechargeTestBase {

    /** Types the text (if any), taps the button and waits for the toast, which may follow a reply of the stand-in. */
    private void expect(Activity screen, int field, String text, int button, String toast) throws Exception {
        // A null text means the field is left as it is and only the button is tapped, so callers
        // pass 0 for the field.
        if (text != null) type(screen, field, text);
        click(screen, button);
        // The test waits for the toast rather than reading it at once, because some toasts only
        // follow a server reply.
        waitUntil(() -> toast.equals(toast()));
    }

    @Test
    public void emptyOrTooSmallEntriesAreRefusedWithAToast() throws Exception {
        login("13800000090");
        expect(start(PaySearchActivity.class), 0, null, R.id.search, "请输入搜索内容");

        pick(chooser("烈焰"), "熊猫玩");
        ExtractOrderActivity order = next(ExtractOrderActivity.class);
        expect(order, 0, null, R.id.tv_next, "请输入账号");
        // Each step fills the field the previous toast named, so the order of these lines follows
        // the order in which the screen checks its fields.
        expect(order, R.id.info1_paypage, "xm02", R.id.tv_next, "账号密码为空");
        expect(order, R.id.info2_paypage, "pw02", R.id.tv_next, "区服为空");
        expect(order, R.id.info3_paypage, "一区", R.id.tv_next, "角色名称为空");
        type(order, R.id.info4_paypage, "法师");
        click(order, R.id.tv_next);
        ExtractOrderPayActivity bill = next(ExtractOrderPayActivity.class);
        expect(bill, 0, null, R.id.tv_next, "充值金额为空");
        expect(bill, R.id.info1_paypage, "1.5", R.id.tv_next, "充值金额不能小于2元");
        expect(bill, R.id.info1_paypage, "30", R.id.tv_next, "充值要求为空");
        expect(bill, R.id.info2_paypage, "尽快", R.id.tv_next, "联系方式为空");
        // With every field filled, 30 is still below this channel's minimum of 50.0.
        expect(bill, R.id.info3_paypage, "QQ 10002", R.id.tv_next, "最小充值金额50.0元");

        // A direct order on 熊猫玩: the 2 yuan rule takes decimals, an empty amount gets its own toast.
        pick(chooser("王者"), "熊猫玩");
        ExtractOrderPayFalseActivity direct = next(ExtractOrderPayFalseActivity.class);
        expect(direct, 0, null, R.id.tv_next, "请输入账号");
        expect(direct, R.id.info1_paypage, "wz02", R.id.tv_next, "充值金额为空");
        // 1.5 is refused by the under-2 rule, so the rule compares decimal amounts and not just
        // whole yuan.
        expect(direct, R.id.info2_paypage, "1.5", R.id.tv_next, "充值金额不能小于2元");

        // Top-up: no amount, an empty or zero custom amount, and a closed amount dialog.
        MyRechargeActivity top = start(MyRechargeActivity.class);
        expect(top, 0, null, R.id.tv_confirm, "请选择金额");
        click(top, R.id.value_6);
        Dialog custom = shownDialog(Dialog.class, R.id.et_number);
        click(custom.findViewById(R.id.tv_confirm));
        // Confirming an empty custom amount gives its own toast, separate from the zero check
        // below.
        assertEquals("请输入充值金额", toast());
        ((EditText) custom.findViewById(R.id.et_number)).setText("0");
        click(custom.findViewById(R.id.tv_confirm));
        assertEquals("金额不能小于0.01元", toast());
        click(custom.findViewById(R.id.cash_back));
        // Closing the dialog leaves the total at 0.00, so choosing a pay method and confirming
        // draws the zero-amount toast.
        assertEquals("￥0.00", text(top, R.id.total));
        click(top, R.id.button_weixin);
        expect(top, 0, null, R.id.tv_confirm, "金额为零");
    }
}
