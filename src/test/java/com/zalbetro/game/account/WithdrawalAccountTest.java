/*
 * Takes a verified user through adding a withdrawal account of the second type, switching its type
 * on the edit screen and deleting it, checking both the list and the server's records at each
 * step. A second test opens the edit screen without logging in first; both the start and the
 * confirm button must lead to the login screen.
 */
package com.zalbetro.game.account;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.AddAccountActivity;
import com.zalbetro.game.ui.activity.LoginActivity;
import com.zalbetro.game.ui.activity.MyAccountActivity;
import com.zalbetro.game.ui.activity.UpdateAccountActivity;
import com.zalbetro.game.ui.widget.DelectAccountDialog;
import com.zalbetro.game.ui.widget.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Withdrawal accounts listed, added, edited and deleted. */
public class WithdrawalAccountTest extends AccountTestBase {

    @Test
    public void addsEditsAndDeletesAnAccount() throws Exception {
        verifiedUser();
        MyAccountActivity accounts = start(MyAccountActivity.class);
        XListView list = accounts.findViewById(R.id.my_account_xlist);
        waitUntil(() -> withText(list, "暂无提现账户") != null);
        click(accounts, R.id.add_account);
        AddAccountActivity add = next(AddAccountActivity.class);
        // The real name is filled in from the verified user; the test does not type it.
        assertEquals(NAME, text(add, R.id.et_realname));
        ((Spinner) add.findViewById(R.id.et_take_type)).setSelection(1);
        type(add, R.id.et_account, "wx_zhangsan");
        click(add, R.id.tv_confirm_add);
        waitUntil(add::isFinishing);
        comeBack(accounts);
        waitUntil(() -> withText(list, "wx_zhangsan") != null);
        assertNotNull(withText(list, "微信"));

        click(list.getChildAt(1).findViewById(R.id.edit_icon));
        UpdateAccountActivity update = next(UpdateAccountActivity.class);
        Spinner type = update.findViewById(R.id.et_take_type);
        // The edit screen starts on type 1, the type chosen when the account was added, before it
        // is switched to 0.
        waitUntil(() -> type.getSelectedItemPosition() == 1);
        type.setSelection(0);
        click(update, R.id.tv_confirm_change);
        waitUntil(update::isFinishing);
        comeBack(accounts);
        waitUntil(() -> withText(list, "支付宝") != null);
        String held = post("/player/appUserInfoByPage");
        // After the switch to type 0 the server holds bank id 10, with the account number
        // unchanged.
        assertTrue(held.contains("\"BANK_ID\":10") && held.contains("\"BANK_NO\":\"wx_zhangsan\""));

        click(list.getChildAt(1).findViewById(R.id.delete_icon));
        click(shownDialog(DelectAccountDialog.class, 0).findViewById(R.id.button_delete));
        waitUntil(() -> withText(list, "wx_zhangsan") == null);
        // Once the only account is deleted, the server's account query answers opcode 6009 instead
        // of 0.
        assertTrue(post("/player/appUserInfoByPage").contains("\"opcode\":6009"));
    }

    @Test
    public void confirmingAnEditWhoseAccountsDidNotLoadDoesNotCrash() throws Exception {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), UpdateAccountActivity.class);
        // The account extra is supplied but no one is logged in, so the screen goes to login at
        // once, and again when confirm is pressed.
        UpdateAccountActivity update = start(UpdateAccountActivity.class, edit.putExtra("zhanghao", "zfb@example.com"));
        next(LoginActivity.class);
        click(update, R.id.tv_confirm_change);
        next(LoginActivity.class);
    }
}
