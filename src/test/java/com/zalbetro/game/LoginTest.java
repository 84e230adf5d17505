package com.zalbetro.game;

import com.zalbetro.game.service.utils.SessionUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTestBase {

    @Test
    public void logsInWithTheSmsCode() throws Exception {
        login("13800000001");
        assertEquals("13800000001", SessionUtils.getMobile());
    }
}
