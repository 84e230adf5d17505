package com.zalbetro.game.service.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IdCardVerificationTest {

    @Test
    public void acceptsValidNumbers() throws Exception {
        assertEquals("该身份证有效", IdCardVerification.IDCardValidate("11010519491231002X"));
        assertEquals("该身份证有效", IdCardVerification.IDCardValidate("110105491231002"));
    }

    @Test
    public void refusesEachFaultWithItsMessage() throws Exception {
        assertEquals("身份证号码长度应该为15位或18位", IdCardVerification.IDCardValidate("1101051949123100"));
        assertEquals("身份证15位号码都应为数字；18位号码除最后一位外都应为数字", IdCardVerification.IDCardValidate("1101051949123100AX"));
        assertEquals("身份证生日无效", IdCardVerification.IDCardValidate("11010519490231002X"));
        assertEquals("身份证生日不在有效范围", IdCardVerification.IDCardValidate("11010529491231002X"));
        assertEquals("身份证地区编码错误", IdCardVerification.IDCardValidate("99010519491231002X"));
        assertEquals("身份证无效，不是合法的身份证号码", IdCardVerification.IDCardValidate("110105194912310021"));
    }
}
