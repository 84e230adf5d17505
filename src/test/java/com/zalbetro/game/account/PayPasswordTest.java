/*
 * Covers setting a pay password from scratch, changing a known one and resetting it with an SMS
 * code, each on its own screen. After each success the test also asks the stub server, through
 * standInHolds, whether the new password is accepted, so the toast alone is not taken as proof.
 */
package com.zalbetro.game.account;

import android.view.View;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.ui.activity.FindPasswordActivity;
import com.zalbetro.game.ui.activity.SetPasswordActivity;
import com.zalbetro.game.ui.activity.UpdatePasswordActivity;
import com.zalbetro.game.ui.activity.UserDetailinfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Set, change and reset the pay password. */
public class PayPasswordTest extends AccountTestBase {

    /**
     * True when the server's pay-password check answers opcode 0 for the given password.
     */
    private boolean standInHolds(String pwd) throws Exception {
        return post("/orders/checkHzPayPwd", "payPwd", pwd).contains("\"opcode\":0");
    }

    @Test
    public void setsThePayPassword() throws Exception {
        login(PHONE);
        UserDetailinfoActivity overview = overview();
        assertEquals(View.VISIBLE, overview.findViewById(R.id.Password_text).getVisibility());
        click(overview, R.id.ll_Pay_Password);
        SetPasswordActivity set = next(SetPasswordActivity.class);
        // Five characters are below the minimum length, so the form refuses them before it
        // compares the two fields.
        type(set, R.id.et_pwd, "12345");
        click(set, R.id.tv_confirm_modify);
        assertEquals("密码必须大于6位小于20位", toast());
        type(set, R.id.et_pwd, PWD);
        type(set, R.id.et_pwd_confirm, "135791");
        click(set, R.id.tv_confirm_modify);
        assertEquals("两次密码不一致", toast());
        type(set, R.id.et_pwd_confirm, PWD);
        click(set, R.id.tv_confirm_modify);
        waitUntil(set::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertTrue(SessionUtils.isPayPassWord());
        // The password must not appear as any value in the config shared preferences.
        assertFalse(set.getSharedPreferences("config", 0).getAll().containsValue(PWD));
        assertTrue(standInHolds(PWD));
    }

    @Test
    public void changesThePayPassword() throws Exception {
        verifiedUser();
        UserDetailinfoActivity overview = overview();
        // With a pay password already set, the hint is hidden and the same row opens the change
        // screen instead of the set screen.
        assertEquals(View.INVISIBLE, overview.findViewById(R.id.Password_text).getVisibility());
        click(overview, R.id.ll_Pay_Password);
        UpdatePasswordActivity update = next(UpdatePasswordActivity.class);
        type(update, R.id.tv_old_pwd, PWD);
        type(update, R.id.et_new_pwd, "246802");
        type(update, R.id.et_confirm_pwd, "246803");
        click(update, R.id.tv_confirm_change);
        assertEquals("两次输入的密码不一致", toast());
        type(update, R.id.et_confirm_pwd, "246802");
        click(update, R.id.tv_confirm_change);
        waitUntil(update::isFinishing);
        assertEquals("支付密码修改成功", toast());
        assertTrue(standInHolds("246802"));
    }

    @Test
    public void resetsThePayPasswordBySms() throws Exception {
        verifiedUser();
        UpdatePasswordActivity update = start(UpdatePasswordActivity.class);
        click(update, R.id.tv_forget_button);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        // The bound phone is shown masked, with its first three and last four digits kept.
        assertEquals("138****0001", text(find, R.id.phone_number));
        type(find, R.id.et_new_pwd, "246802");
        type(find, R.id.et_confirm_pwd, "246802");
        click(find, R.id.get_code);
        waitUntil(() -> codeSent(find));
        // The code typed is the one the server last issued for this phone.
        type(find, R.id.et_code_pwd, server.lastSmsCode(PHONE));
        click(find, R.id.tv_confirm_change);
        waitUntil(find::isFinishing);
        assertEquals("支付密码重置成功", toast());
        assertTrue(standInHolds("246802"));
    }
}
