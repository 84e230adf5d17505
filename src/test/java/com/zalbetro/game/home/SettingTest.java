/*
 * Opens Settings from the '我的' tab and checks the update check: with the backend on the app's own
 * version it opens the main screen, and with a newer version offered it shows a prompt whose close
 * button finishes Settings and opens the main screen.
 */
package com.zalbetro.game.home;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.MainActivityNew;
import com.zalbetro.game.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends HomeTestBase {

    /**
     * The shown version is expected to stay 'V1.0.0' even after offerNewerVersion, so it reflects
     * the installed version, not the offered one.
     */
    private SettingActivity settings() throws Exception {
        MainActivityNew main = start(MainActivityNew.class);
        main.mTabHost.setCurrentTab(2); // the "我的" tab
        // Idling lets the tab switch add the User fragment before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.getSupportFragmentManager().findFragmentByTag("User").getView().findViewById(R.id.ll_user_setting));
        SettingActivity settings = next(SettingActivity.class);
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.new_app)).getText().toString());
        return settings;
    }

    @Test
    public void checkWithoutUpdateOpensMainScreen() throws Exception {
        SettingActivity settings = settings();
        click(settings, R.id.check_update);
        // Peeking leaves the intent in place for next to consume.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(MainActivityNew.class);
        // singleTask: the main screen under Settings comes back (Robolectric keeps no task stack)
        ActivityInfo info = settings.getPackageManager().getActivityInfo(new ComponentName(settings, MainActivityNew.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }

    @Test
    public void checkWithUpdatePromptsAndClosingGoesHome() throws Exception {
        // The newer version must be offered before Settings starts, since restartOnData replaces
        // the server that the check calls.
        offerNewerVersion();
        SettingActivity settings = settings();
        click(settings, R.id.check_update);
        Dialog prompt = updatePrompt(settings);
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.bitton_close).getVisibility());
        click(prompt.findViewById(R.id.bitton_close));
        assertTrue(settings.isFinishing());
        next(MainActivityNew.class);
    }
}
