/*
 * Checks the pay tab of the main screen. Logged out, its button leads to login; logged in with no
 * game chosen, it asks for one. After a direct order it shows that order's game, channel, account
 * and discount, and its button opens the order screen filled in the same way.
 */
package com.zalbetro.game.recharge;

import android.view.View;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.ExtractOrderPayFalseActivity;
import com.zalbetro.game.ui.activity.LoginActivity;
import com.zalbetro.game.ui.activity.MainActivityNew;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RechargeTabTest extends RechargeTestBase {

    /**
     * Switches to Home and then to Pay, so the Pay tab is selected afresh even if it was already
     * current. It then taps the tab host and returns the Pay fragment's view.
     */
    private View payTab(MainActivityNew main) {
        main.mTabHost.setCurrentTabByTag("Home");
        main.mTabHost.setCurrentTabByTag("Pay");
        click(main.mTabHost);
        return main.getSupportFragmentManager().findFragmentByTag("Pay").getView();
    }

    @Test
    public void tabShowsTheLastGameAndOpensItsOrderScreen() throws Exception {
        MainActivityNew main = start(MainActivityNew.class);
        View tab = payTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_head_paypage).getVisibility());
        click(tab.findViewById(R.id.tv_next));
        next(LoginActivity.class);
        login("13800000040");
        click(tab.findViewById(R.id.tv_next));
        assertEquals("请选择要充值的游戏", toast());

        directOrder("烈焰", "官方服", "tab01", "100");
        View shown = payTab(main);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_head_paypage_one).getVisibility());
        assertEquals("烈焰传奇", text(shown, R.id.immediately_login));
        assertEquals("官方服", text(shown, R.id.qudao_text));
        assertEquals("tab01", text(shown, R.id.info1_paypage));
        // The discount label fills in after a later reply, so the test waits for it.
        waitUntil(() -> text(shown, R.id.zhekou_text).equals("首充9.5"));

        click(shown.findViewById(R.id.tv_next));
        ExtractOrderPayFalseActivity order = next(ExtractOrderPayFalseActivity.class);
        assertEquals("tab01", text(order, R.id.info1_paypage));
        assertEquals("烈焰传奇", text(order, R.id.immediately_login));
        // The order screen loads its own discount, so it is awaited separately from the tab's.
        waitUntil(() -> text(order, R.id.zhekou_text).equals("首充9.5"));
    }
}
