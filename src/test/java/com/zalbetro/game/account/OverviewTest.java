/*
 * Checks the account overview of a verified user, whose real-name, pay-password and account hints
 * are all hidden. It then logs out from the overview and checks that the user tab on the main
 * screen shows its logged-out label again.
 */
package com.zalbetro.game.account;

import android.view.View;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.ui.activity.MainActivityNew;
import com.zalbetro.game.ui.activity.MyAccountActivity;
import com.zalbetro.game.ui.activity.UserDetailinfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Account overview and log out. */
public class OverviewTest extends AccountTestBase {

    @Test
    public void showsTheOverviewAndLogsOut() throws Exception {
        verifiedUser("10", "zfb@example.com");
        UserDetailinfoActivity overview = overview();
        for (int hint : new int[]{R.id.realname_text, R.id.Password_text, R.id.account_text}) {
            assertEquals(View.INVISIBLE, overview.findViewById(hint).getVisibility());
        }
        click(overview, R.id.ll_account);
        next(MyAccountActivity.class);
        click(overview, R.id.tv_confirm_exit);
        assertFalse(SessionUtils.isLogin());
        MainActivityNew main = next(MainActivityNew.class);
        // Tab 2 holds the user centre; the wait lasts until its user_name view exists.
        main.mTabHost.setCurrentTab(2);
        waitUntil(() -> main.findViewById(R.id.user_name) != null);
        assertEquals("登录 / 注册", text(main, R.id.user_name));
    }
}
