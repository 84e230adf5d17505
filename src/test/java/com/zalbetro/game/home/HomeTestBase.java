package com.zalbetro.game.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetro.game.AppTestBase;
import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.ProxyUtils;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home-area tests: what a screen shows, and a pull down on a list. */
abstract class HomeTestBase extends AppTestBase {

    /** The texts of the visible TextViews under v, each followed by '|'. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The finger pulls the list down by 400 px from its top and lets go. */
    static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 110, 210, 310, 410};
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int y : ys) list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, ys[4], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void dropDataCopy() {
        System.clearProperty("stub.data");
    }

    /** Restarts the stand-in on a copy of data.json that offers app version 1.1.0. */
    void offerNewerVersion() throws Exception {
        restartOnData("\"version\":\"1.0.0\",\"updateType\"", "\"version\":\"1.1.0\",\"updateType\"");
    }

    /** Restarts the stand-in on a copy of data.json with one text replaced. */
    void restartOnData(String text, String replacement) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        Path copy = Files.createTempFile("data", ".json");
        copy.toFile().deleteOnExit();
        Files.write(copy, data.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("stub.data", copy.toString());
        server = StubServer.start(0);
        System.setProperty(ProxyUtils.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    /** Waits for the update prompt (DialogUtils.showUpdateTip) that the given screen shows (a splash that an earlier test left may show its own), and returns it. */
    Dialog updatePrompt(Activity screen) throws Exception {
        Dialog[] prompt = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.update_desc) != null && ((ContextWrapper) d.getContext()).getBaseContext() == screen) prompt[0] = d;
            }
            return prompt[0] != null;
        });
        return prompt[0];
    }
}
