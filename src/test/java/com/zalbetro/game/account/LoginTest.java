/*
 * Drives the phone-and-SMS login screen against the stub server. It covers a successful login and
 * the messages for an empty phone, a five-digit code and a wrong code. The captcha test restarts
 * the server on a modified copy of its data file that turns the slide captcha on, then points the
 * app's base URL at the new server before logging in.
 */
package com.zalbetro.game.account;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.ui.activity.LoginActivity;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in by phone and SMS code. */
public class LoginTest extends AccountTestBase {

    @Test
    public void logsInWithTheSmsCode() throws Exception {
        // Cleared first so the later assertion proves that this login set the flag, not an earlier
        // test.
        Constant.isLoginUpdate = false;
        login(PHONE);
        assertEquals(PHONE, SessionUtils.getMobile());
        assertEquals("登录成功", toast());
        assertTrue(Constant.isLoginUpdate);
        assertTrue(post("/player/findAppUserInfo").contains("\"opcode\":0"));
    }

    @Test
    public void refusesAnEmptyPhoneAndAShortOrWrongCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.get_code);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.get_code);
        waitUntil(() -> codeSent(login));
        type(login, R.id.et_sms, "12345");
        click(login, R.id.tv_next_step);
        assertEquals("短信验证码长度为6位", toast());
        // Picks a six-digit code that is sure to differ from the one the server sent: 111111 if
        // the server sent 000000, otherwise 000000.
        type(login, R.id.et_sms, server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_next_step);
        waitUntil(() -> "短信验证码错误或已失效".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(SessionUtils.isLogin());
    }

    @Test
    public void passesTheSlideCaptchaWhenTheStandInAsksForIt() throws Exception {
        Path data = Files.createTempFile("data", ".json");
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8);
        Files.write(data, json.replace("\"slideCaptcha\":false", "\"slideCaptcha\":true").getBytes(UTF_8));
        server.stop();
        System.setProperty("stub.data", data.toString());
        try {
            server = StubServer.start(0);
        } finally {
            // The data property and the temp file are cleared in finally even if the start throws,
            // so only this server reads the changed data.
            System.clearProperty("stub.data");
            Files.delete(data);
        }
        // The restarted server may listen at a different address, so the app's base URL is
        // repointed before logging in.
        System.setProperty(ProxyUtils.BASE_URL_PROPERTY, server.getBaseUrl());
        login(PHONE);
        assertTrue(LoginActivity.isShowCaptcha);
        assertTrue(SessionUtils.isLogin());
    }
}
