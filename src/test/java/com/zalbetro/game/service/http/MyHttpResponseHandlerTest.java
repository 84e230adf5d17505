package com.zalbetro.game.service.http;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.zalbetro.game.AppTestBase;
import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.RecomentGamesBeanHZ;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.ui.activity.LoginActivity;
import com.zalbetro.game.ui.activity.MainActivityNew;
import com.zalbetro.game.ui.activity.NoticeDetailActivity;
import com.zalbetro.game.ui.activity.RecommenGamesActivity;
import com.zalbetro.game.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requests through ProxyUtils and the routing of replies by MyHttpResponseHandler. */
public class MyHttpResponseHandlerTest extends AppTestBase {
    /**
     * A local server that answers every path with one fixed opcode; only one test creates it, and
     * it is stopped after each test.
     */
    private HttpServer fixed;

    @After
    public void stopFixed() {
        // Still null in tests that never create it.
        if (fixed != null) fixed.stop(0);
    }

    private ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Requests made after this call go to the new address; the retry test relies on this when it
     * switches back mid-test.
     */
    private void setBaseUrl(String url) {
        System.setProperty(ProxyUtils.BASE_URL_PROPERTY, url);
    }

    /** The section's game list, which loads on start. */
    private ListAdapter games(long section) {
        // The homePageRowId extra picks the section. The adapter is returned before the load
        // finishes, so callers must wait on its count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommenGamesActivity.class);
        RecommenGamesActivity screen = start(RecommenGamesActivity.class, intent.putExtra("homePageRowId", section));
        return ((ListView) screen.findViewById(R.id.recommen_game_list)).getAdapter();
    }

    @Test
    public void opcodes0And1ReachTheCallbackWithAFilledBean() throws Exception {
        ListAdapter list = games(2);
        // The list holds two rows besides the games, and a failed load leaves exactly 2. So a
        // count above 2 means games arrived, and the first game sits at position 1.
        waitUntil(() -> list.getCount() > 2);
        RecomentGamesBeanHZ.Result first = (RecomentGamesBeanHZ.Result) list.getItem(1);
        assertEquals("龙城传奇", first.getGAME_NAME());
        assertEquals("2", first.getHOME_PAGE_ROW_ID());
        assertEquals("8.7折", first.getDiscount());
        // The loading spinner was the latest dialog and has been dismissed once the reply arrived.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertNotNull(spinner.findViewById(R.id.loading));
        assertFalse(spinner.isShowing());

        // the stand-in answers 1 "已是最新版本"; the callback then opens the main screen
        click(start(SettingActivity.class), R.id.check_update);
        waitUntil(() -> app().peekNextStartedActivity() != null);
        assertEquals(MainActivityNew.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codes2002And9999OnlyToastTheReason() throws Exception {
        // Held in an array so the handler lambda sees the code that each loop round sets.
        int[] code = {0};
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", ex -> {
            // For 2002 the body is {"opcode":2002,"reason":"系统繁忙2002"}, so each toast can be
            // matched to its code.
            byte[] body = ("{\"opcode\":" + code[0] + ",\"reason\":\"系统繁忙" + code[0] + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fixed.start();
        setBaseUrl("http://127.0.0.1:" + fixed.getAddress().getPort());
        for (int c : new int[]{2002, 9999}) {
            code[0] = c;
            // a call of refreshNewVersion would open the main screen
            click(start(SettingActivity.class), R.id.check_update);
            waitUntil(() -> ("系统繁忙" + c).equals(toast()));
            // LoginActivity's showErrorMessage would close it for such codes
            LoginActivity login = start(LoginActivity.class);
            type(login, R.id.et_phone, "13800000002");
            // The check_update step already left a toast with the same text, so the wait compares
            // toast counts instead of text.
            int toasts = ShadowToast.shownToastCount();
            click(login, R.id.get_code);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("系统繁忙" + c, toast());
            assertFalse(login.isFinishing());
            assertNull(app().getNextStartedActivity());
        }
    }

    @Test
    public void errorCodesReachShowErrorMessage() throws Exception {
        SessionUtils.putSession("expired");
        SessionUtils.putMobile("13800000003");
        // 6002: the handler clears the session and all settings, then NoticeDetailActivity opens login
        start(NoticeDetailActivity.class);
        waitUntil(() -> app().peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
        assertFalse(SessionUtils.isLogin());
        // The mobile was cleared along with the session: getMobile now gives an empty string.
        assertEquals("", SessionUtils.getMobile());

        // another code: its reason reaches LoginActivity, which shows it for 6006 and stays open
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_sms, "000000");
        click(login, R.id.tv_next_step);
        waitUntil(() -> "短信验证码错误或已失效".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(SessionUtils.isLogin());
    }

    @Test
    public void aRefusedConnectionShowsTheErrorDialogWhoseRetryLoadsAgain() throws Exception {
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so the
        // app's connection is refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        setBaseUrl("http://127.0.0.1:" + closed);
        ListAdapter list = games(1);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.retry) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The failed load leaves only the two non-game rows.
        assertEquals(2, list.getCount());

        setBaseUrl(server.getBaseUrl());
        click(error.findViewById(R.id.retry));
        assertFalse(error.isShowing());
        waitUntil(() -> list.getCount() > 2);
        // Section 1's first game differs from section 2's, which shows the retry reloaded the
        // section the screen was opened with.
        assertEquals("烈焰传奇", ((RecomentGamesBeanHZ.Result) list.getItem(1)).getGAME_NAME());
    }
}
