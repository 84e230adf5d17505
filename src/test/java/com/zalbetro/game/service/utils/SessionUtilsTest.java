package com.zalbetro.game.service.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionUtilsTest {

    @Test
    public void valuesSurviveAndClearAllForgetsThem() {
        assertFalse(SessionUtils.isLogin());
        assertTrue(SessionUtils.getIsOrNotFirstLogin());
        SessionUtils.putSession("abc");
        SessionUtils.putIsOrNotFirstLogin(false);
        assertTrue(SessionUtils.isLogin());
        assertEquals("abc", SessionUtils.getSession());
        assertFalse(SessionUtils.getIsOrNotFirstLogin());
        SessionUtils.clearAll();
        assertFalse(SessionUtils.isLogin());
        assertEquals("1", SessionUtils.getSourceBaiduType());
    }
}
