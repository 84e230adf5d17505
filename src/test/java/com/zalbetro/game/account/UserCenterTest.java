/*
 * Follows the user-centre tab from logged out to logged in and back. When logged out, the name
 * shows the login prompt, the wallet row leads to login and help opens a web page. After login the
 * masked phone, balance, order count and game-manager marks appear, a welcome notice pops up and
 * links to its detail, and logging out restores the logged-out values, including a zero balance.
 */
package com.zalbetro.game.account;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.LoginActivity;
import com.zalbetro.game.ui.activity.MainActivityNew;
import com.zalbetro.game.ui.activity.MyWalletActivity;
import com.zalbetro.game.ui.activity.NoticeDetailActivity;
import com.zalbetro.game.ui.activity.UserDetailinfoActivity;
import com.zalbetro.game.ui.activity.WebviewH5Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user-centre tab before and after login. */
public class UserCenterTest extends AccountTestBase {

    @Test
    public void showsTheUserTabBeforeAndAfterLogin() throws Exception {
        MainActivityNew main = start(MainActivityNew.class);
        main.mTabHost.setCurrentTab(2);
        waitUntil(() -> main.findViewById(R.id.user_name) != null);
        assertEquals("登录 / 注册", text(main, R.id.user_name));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.game_manager_point_new).getVisibility());
        // Before login the wallet row opens the login screen, not the wallet.
        click(main, R.id.ll_user_wallet);
        next(LoginActivity.class);
        click(main, R.id.ll_user_help);
        WebviewH5Activity help = next(WebviewH5Activity.class);
        assertEquals("帮助", text(help, R.id.title));
        WebView page = help.findViewById(R.id.xy_webview_activity);
        assertEquals("http://app.example/view/html/helpCenter.html", shadowOf(page).getLastLoadedUrl());

        login(PHONE);
        comeBack(main);
        // The name is waited for rather than asserted, which gives the tab time to reload after
        // main comes back; the other fields are read only once it has.
        waitUntil(() -> "138****0001".equals(text(main, R.id.user_name)));
        assertEquals("500.0", text(main, R.id.wallet_account));
        assertEquals("0", text(main, R.id.Order_account));
        assertEquals(View.VISIBLE, main.findViewById(R.id.game_manager_new).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.game_manager_point_new).getVisibility());
        // The welcome popup is found by the id of its title view.
        waitUntil(() -> shownDialog(Dialog.class, R.id.update_Title) != null);
        Dialog popup = shownDialog(Dialog.class, R.id.update_Title);
        assertEquals("欢迎使用", ((android.widget.TextView) popup.findViewById(R.id.update_Title)).getText().toString());
        click(popup.findViewById(R.id.continue_game));
        NoticeDetailActivity detail = next(NoticeDetailActivity.class);
        waitUntil(() -> "欢迎使用".equals(text(detail, R.id.notice_detail_title)));
        click(main, R.id.ll_user_wallet);
        next(MyWalletActivity.class);

        // Logs out from a freshly started detail screen, not from main, so main's labels must
        // update when it comes back.
        click(start(UserDetailinfoActivity.class), R.id.tv_confirm_exit);
        comeBack(main);
        assertEquals("登录 / 注册", text(main, R.id.user_name));
        assertEquals("0.0", text(main, R.id.wallet_account));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.game_manager_point_new).getVisibility());
    }
}
