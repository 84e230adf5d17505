package com.zalbetro.game.account;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbetro.game.AppTestBase;
import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.UserDetailinfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;


/** Helpers of the account screens' tests: what earlier screens leave at the stand-in, views by text, coming back to a screen. */
abstract class AccountTestBase extends AppTestBase {
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    static final String PHONE = "13800000001", PWD = "135790", NAME = "张三", ID = "11010519491231002X";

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

    /** The account overview, once the stand-in's flags have arrived. */
    UserDetailinfoActivity overview() throws Exception {
        UserDetailinfoActivity overview = start(UserDetailinfoActivity.class);
        waitUntil(() -> "138****0001".equals(text(overview, R.id.user_name)));
        return overview;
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

    /** A finger's quick tap on the list's first row (below the pull-to-refresh header). */
    static void tapFirstRow(ListView list) {
        View row = list.getChildAt(1);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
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
}
