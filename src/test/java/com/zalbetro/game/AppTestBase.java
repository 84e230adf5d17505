package com.zalbetro.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.db.MyDbDao;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests run the app's screens under Robolectric against the stand-in backend, started in-process
 * on a free port; the game.baseUrl setting points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startStandIn() throws Exception {
        // MyDbDao.getInstance() would keep an earlier test's database.
        Field shared = MyDbDao.class.getDeclaredField("mMyDbDao");
        shared.setAccessible(true);
        shared.set(null, null);
        server = StubServer.start(0);
        System.setProperty(ProxyUtils.BASE_URL_PROPERTY, server.getBaseUrl());
        // MainActivityNew reads these on start; screens opened directly need them too.
        Constant.appParentId = UiUtils.getString(R.string.appParentId);
        Constant.appParentSign = UiUtils.getString(R.string.appParentSign);
        Constant.appParentUserType = Integer.valueOf(UiUtils.getString(R.string.appParentUserType));
    }

    @After
    public void stopStandIn() {
        server.stop();
        System.clearProperty(ProxyUtils.BASE_URL_PROPERTY);
    }

    /** Lets the app's network and worker threads run, and the main looper with its clock, until the condition holds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        fail("timed out waiting");
    }

    /** Test steps that may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps where the device writes decimals with a comma (Locale.GERMANY), then restores the locale. */
    protected static void whereTheDecimalSeparatorIsAComma(Steps steps) throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            steps.run();
        } finally {
            Locale.setDefault(locale);
        }
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the app has asked for an activity (after a reply from the stand-in, say). */
    protected void waitStarted() throws Exception {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** The host's part: starts the activity that the app asks for, which must be of the given class. */
    protected <T extends Activity> T next(Class<T> cls) throws Exception {
        waitStarted();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Posts a form to the stand-in with the app's constants and session, as the app would; returns the reply. */
    protected String post(String uri, String... nameValues) throws Exception {
        StringBuilder form = new StringBuilder("appParentId=" + Constant.appParentId + "&appParentUserType="
                + Constant.appParentUserType + "&sign=" + Constant.appParentSign + "&session=" + SessionUtils.getSession());
        for (int i = 0; i < nameValues.length; i += 2) {
            form.append('&').append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + uri).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The showing dialog, latest first, that holds a view with this id (0: any dialog of the class). */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T shownDialog(Class<T> cls, int id) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (cls.isInstance(d) && d.isShowing() && (id == 0 || d.findViewById(id) != null)) {
                return (T) d;
            }
        }
        return null;
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's "获取验证码" has turned into its countdown: the app has the stand-in's reply to its code request. */
    protected boolean codeSent(Activity activity) {
        return !"获取验证码".equals(((TextView) activity.findViewById(R.id.get_code)).getText().toString());
    }

    /** Logs in through the login screen with the SMS code that the stand-in issued. */
    protected void login(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.get_code);
        waitUntil(() -> codeSent(login));
        type(login, R.id.et_sms, server.lastSmsCode(phone));
        click(login, R.id.tv_next_step);
        waitUntil(() -> SessionUtils.isLogin() && login.isFinishing());
    }
}
