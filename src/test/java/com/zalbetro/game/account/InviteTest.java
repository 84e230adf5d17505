/*
 * Robolectric tests of the invite screen against the test server: each logs in, opens
 * InviteActivity and waits for its earnings button to show the server's total. One follows the
 * earnings entry to MyProfitActivity, checking both tabs and paging through the XListView footer;
 * the other installs a messaging app's package, opens the share dialog, copies the invite link and
 * shares it.
 */
package com.zalbetro.game.account;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.InviteActivity;
import com.zalbetro.game.ui.activity.MyProfitActivity;
import com.zalbetro.game.ui.widget.ShareDialog;
import com.zalbetro.game.ui.widget.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Earnings and my users; the invite link shared. */
public class InviteTest extends AccountTestBase {

    /**
     * Waiting on the earnings text means the screen has the server's data before a test clicks
     * anything.
     */
    private InviteActivity invite() throws Exception {
        login(PHONE);
        InviteActivity invite = start(InviteActivity.class);
        waitUntil(() -> "￥51.3".equals(text(invite, R.id.tv_reward_own_button)));
        return invite;
    }

    private static int rows(XListView list) {
        // Counts data rows only: XListView wraps the adapter with its header and footer, and
        // getWrappedAdapter leaves them out.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void showsEarningsAndMyUsers() throws Exception {
        click(invite(), R.id.tv_reward_own_title);
        MyProfitActivity profit = next(MyProfitActivity.class);
        XListView list = profit.findViewById(R.id.profit_result);
        // Waits for the first page: the total text and three earnings rows.
        waitUntil(() -> "51.3".equals(text(profit, R.id.profit_number)) && rows(list) == 3);
        assertEquals("获得总收益", text(profit, R.id.profit_title));
        assertNotNull(withText(list, "+12.5"));
        assertEquals(View.VISIBLE, profit.findViewById(R.id.tv_withdrawmoney).getVisibility());
        // Triggers the refresh as a pull would; after a tap on a row the list must settle back at
        // three rows with layout done.
        profit.onRefresh();
        tapFirstRow(list);
        waitUntil(() -> rows(list) == 3 && !list.isLayoutRequested());

        ((TabLayout) profit.findViewById(R.id.tab_my_profit_order)).getTabAt(1).select();
        tapFirstRow(list);
        waitUntil(() -> "总注册人数".equals(text(profit, R.id.profit_title)) && rows(list) == 10);
        assertEquals("12", text(profit, R.id.profit_number));
        assertEquals(View.INVISIBLE, profit.findViewById(R.id.tv_withdrawmoney).getVisibility());
        click(list.getFooterLoadMoreView());
        waitUntil(() -> rows(list) == 12);
    }

    @Test
    public void sharesTheInviteLink() throws Exception {
        // Installs a package under this name in the shadow package manager before the invite
        // screen opens.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        InviteActivity invite = invite();
        click(invite, R.id.tv_reward_button);
        waitUntil(() -> shownDialog(ShareDialog.class, 0) != null);
        View sheet = shownDialog(ShareDialog.class, 0).getWindow().getDecorView();
        // The expected link is built on this run's server base URL.
        String link = server.getBaseUrl() + "/download/zalbetro-1.1.0.apk?inviter=10001";
        // Tapping the link text copies it; the toast and the clipboard check confirm the exact
        // string.
        click(withText(sheet, link));
        assertEquals("复制文本成功", toast());
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(withText(sheet, "QQ好友"));
        assertEquals("分享成功", toast());
    }
}
