/*
 * Covers the splash screen and the main screen's frame: the version check, the push alias, the
 * update prompt, a retry after a failed check, refused responses, tab switching, double back to
 * leave, and opening a push notification. Several tests drive WelcomeActivity until it finishes
 * and then take the MainActivityNew it started. selected() reads a tab's state through
 * Robolectric's TabHost shadow, indexed by TAGS.
 */
package com.zalbetro.game.home;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.NewVersionBean;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.http.MyHttpResponseHandler;
import com.zalbetro.game.ui.activity.MainActivityNew;
import com.zalbetro.game.ui.activity.WelcomeActivity;
import com.zalbetro.game.ui.fragment.FirstPageFragment;
import com.zalbetro.game.ui.fragment.PayPageFragment;
import com.zalbetro.game.ui.fragment.UserCenterFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends HomeTestBase {

    @Test
    public void splashChecksVersionSetsPushAliasAndReachesMainScreen() throws Exception {
        // alias is static and outlives a test, so it is cleared first; otherwise a value left by
        // another test could pass the check below.
        WelcomeActivity.alias = null;
        // A fixed ANDROID_ID, which the test then expects as the push alias and in the first
        // JPushInterface log.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Back is consumed on the splash: it returns true and does not finish it, and the screen
        // later finishes on its own.
        assertTrue(welcome.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(welcome.isFinishing());
        waitUntil(welcome::isFinishing);
        MainActivityNew main = next(MainActivityNew.class);
        // The main screen opens on the home tab, index 0.
        assertEquals(0, main.mTabHost.getCurrentTab());
        assertEquals("a1b2c3d4e5f6", WelcomeActivity.alias);
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").get(0).msg.contains("alias=a1b2c3d4e5f6"));
    }

    @Test
    public void splashPromptsForNewerVersionAndClosingGoesOn() throws Exception {
        offerNewerVersion();
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Dialog prompt = updatePrompt(welcome);
        // The splash shows the offered version's description and does not finish while the prompt
        // is open.
        assertTrue(((TextView) prompt.findViewById(R.id.update_desc)).getText().toString().contains("断点续传"));
        assertFalse(welcome.isFinishing());
        click(prompt.findViewById(R.id.bitton_close));
        assertTrue(welcome.isFinishing());
        next(MainActivityNew.class);
    }

    @Test
    public void splashRetriesTheVersionCheckOnceTheBackendIsBack() throws Exception {
        // Restarting on the same port keeps the base URL the app already uses valid, so the retry
        // reaches the new server.
        int port = server.getPort();
        server.stop();
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitUntil(() -> shownDialog(Dialog.class, R.id.retry) != null);
        server = StubServer.start(port);
        click(shownDialog(Dialog.class, R.id.retry).findViewById(R.id.retry));
        waitUntil(welcome::isFinishing);
        next(MainActivityNew.class);
    }

    /** The backend refuses the push-info upload (opcode 1 reaches refreshJpushInfo, 6000 showErrorMessage). */
    @Test
    public void splashGoesOnWhenThePushInfoIsRefused() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Feeding responses straight into the handler skips the network; an opcode of 1 for the
        // push info must still finish the splash.
        new MyHttpResponseHandler(welcome, PasswordBean.class, "refreshJpushInfo").onSuccess(new JSONObject("{\"opcode\":1,\"reason\":\"绑定失败\"}"));
        assertTrue(welcome.isFinishing());
        WelcomeActivity again = start(WelcomeActivity.class);
        // A second splash gets 6000 for both the version and the push info and must still finish.
        new MyHttpResponseHandler(again, NewVersionBean.class, "refreshNewVersion").onSuccess(new JSONObject("{\"opcode\":6000,\"reason\":\"维护中\"}"));
        new MyHttpResponseHandler(again, PasswordBean.class, "refreshJpushInfo").onSuccess(new JSONObject("{\"opcode\":6000,\"reason\":\"绑定失败\"}"));
        assertTrue(again.isFinishing());
    }

    /**
     * Tags in tab order, so index i names the spec of tab i.
     */
    private static final String[] TAGS = {"Home", "Pay", "User"};

    /** Robolectric's TabHost keeps the indicators in the tab specs (not in the TabWidget). */
    private static boolean selected(MainActivityNew main, int tab) {
        View indicator = shadowOf(shadowOf(main.mTabHost).getSpecByTag(TAGS[tab])).getIndicatorAsView();
        // A tab counts as selected only when its selected layout is fully opaque and its normal
        // layout fully transparent.
        return indicator.findViewById(R.id.selected_layout).getAlpha() == 1 && indicator.findViewById(R.id.normal_layout).getAlpha() == 0;
    }

    @Test
    public void tabsSwitchAndDoubleBackLeaves() throws Exception {
        MainActivityNew main = start(MainActivityNew.class);
        assertTrue(selected(main, 0));
        // Ending on tab 0 checks that FirstPageFragment is shown again after the other two.
        Class<?>[] shown = {FirstPageFragment.class, PayPageFragment.class, UserCenterFragment.class, FirstPageFragment.class};
        int[] order = {0, 1, 2, 0};
        for (int i = 0; i < order.length; i++) {
            main.mTabHost.setCurrentTab(order[i]); // what a tap on the tab's indicator does
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(shown[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)));
            // Only the current tab's indicator may read as selected.
            for (int t = 0; t < 3; t++) assertEquals(t == order[i], selected(main, t));
        }
        // The same key event is sent twice: the first only shows the hint toast and keeps the
        // task, the second moves the task to the back.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.dispatchKeyEvent(back);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void openedNotificationOpensMainScreen() {
        // A notification-opened broadcast with the app's package as category and a JSON extra.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.zalbetro.game")
                .putExtra("cn.jpush.android.EXTRA", "{\"noticeId\":\"2\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        ShadowLooper.idleMainLooper();
        // The receiver must start the main screen with the extra copied unchanged and
        // FLAG_ACTIVITY_CLEAR_TOP set.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"noticeId\":\"2\"}", started.getStringExtra("cn.jpush.android.EXTRA"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
