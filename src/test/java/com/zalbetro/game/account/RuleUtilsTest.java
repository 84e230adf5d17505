/*
 * Calls the RuleUtils checks directly under Robolectric, so an EditText can be built without an
 * activity. Each check either returns or throws IllegalArgumentException carrying the message
 * shown to the user, and for every phone sample the pattern check must agree with the check that
 * throws.
 */
package com.zalbetro.game.account;

import android.widget.EditText;

import com.zalbetro.game.service.utils.RuleUtils;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The RuleUtils checks that login and search rest on, and their messages. */
@RunWith(RobolectricTestRunner.class)
public class RuleUtilsTest {

    /**
     * Fails unless check throws IllegalArgumentException with exactly this message.
     */
    private static void refused(String message, ThrowingRunnable check) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, check).getMessage());
    }

    @Test
    public void phoneNumbers() {
        for (String ok : new String[]{"13800000001", "14512345678", "15312345678", "16612345678", "17712345678", "19912345678"}) {
            RuleUtils.checkPhoneRegex(ok);
            assertTrue(RuleUtils.patternPhoneRegex(ok));
        }
        // The refused samples cover an empty string, ten and twelve digits, the prefixes 128, 154
        // and 171, and a trailing letter.
        for (String bad : new String[]{"", "1380000000", "138000000012", "12812345678", "15412345678", "17112345678", "1380000000a"}) {
            refused("请输入正确的手机号", () -> RuleUtils.checkPhoneRegex(bad));
            assertFalse(RuleUtils.patternPhoneRegex(bad));
        }
    }

    @Test
    public void smsCodeLength() {
        refused("短信验证码不能为空", () -> RuleUtils.checkSMSCaptchaLength(""));
        refused("短信验证码长度为6位", () -> RuleUtils.checkSMSCaptchaLength("12345"));
        RuleUtils.checkSMSCaptchaLength("123456");
        // Seven digits pass as well as six, so this check refuses short codes but not long ones.
        RuleUtils.checkSMSCaptchaLength("1234567");
    }

    @Test
    public void emptyFields() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        refused("请输入搜索内容", () -> RuleUtils.checkEmpty(field, "请输入搜索内容"));
        refused("请输入搜索内容", () -> RuleUtils.checkEmpty((String) null, "请输入搜索内容"));
        // A single space counts as filled in, so the field check does not trim its text.
        field.setText(" ");
        RuleUtils.checkEmpty(field, "请输入搜索内容");
        RuleUtils.checkEmpty("传奇", "请输入搜索内容");
    }
}
