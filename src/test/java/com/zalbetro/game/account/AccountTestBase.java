package com.zalbetro.game.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetro.game.AppTestBase;
import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.ui.activity.UserDetailinfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account jobs' tests: what earlier jobs leave at the stand-in, views by text, coming back to a screen. */
abstract class AccountTestBase extends AppTestBase {
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    static final String PHONE = "13800000001", PWD = "135790", NAME = "张三", ID = "11010519491231002X";

    /** Posts to the stand-in with the app's session, as the app's own calls do. */
    String post(String uri, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("session=" + SessionUtils.getSession());
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + uri).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** A user with real name and pay password set at the stand-in and the given (bankId, bankNo) accounts, logged in afterwards. */
    void verifiedUser(String... accounts) throws Exception {
        login(PHONE);
        post("/player/checkRealName", "realName", NAME, "idNum", ID);
        post("/player/setPayPwd", "payPwd", PWD, "payPwd2", PWD);
        for (int i = 0; i < accounts.length; i += 2) {
            post("/player/addAppUserInfo", "bankId", accounts[i], "bankNo", accounts[i + 1]);
        }
        login(PHONE);
    }

    /** The account overview (J26), once the stand-in's flags have arrived. */
    UserDetailinfoActivity overview() throws Exception {
        UserDetailinfoActivity overview = start(UserDetailinfoActivity.class);
        waitUntil(() -> "138****0001".equals(text(overview, R.id.user_name)));
        return overview;
    }

    /** Like next(cls), once the app has asked for it (after a reply from the stand-in). */
    <T extends Activity> T nextOnceStarted(Class<T> cls) throws Exception {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(cls);
    }

    /** The showing dialog, latest first, that holds a view with this id (0: any dialog of the class). */
    @SuppressWarnings("unchecked")
    <T extends Dialog> T shownDialog(Class<T> cls, int id) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (cls.isInstance(d) && d.isShowing() && (id == 0 || d.findViewById(id) != null)) {
                return (T) d;
            }
        }
        return null;
    }

    @Override
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to the activity from the screen above it. */
    void comeBack(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
    }

    /** The first view under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
