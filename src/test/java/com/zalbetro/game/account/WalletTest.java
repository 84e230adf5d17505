/*
 * Exercises the wallet's balance, its record list with paging and refresh, a record's detail, and
 * withdrawals. The withdrawal tests cover an empty amount, an amount above the balance, the fee
 * hint, a wrong and then a right pay password, and the balance and list afterwards. One test runs
 * where the decimal separator is a comma; another confirms a withdrawal with no account set up.
 */
package com.zalbetro.game.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.MyDetailMoneyActivity;
import com.zalbetro.game.ui.activity.MyGetCasheActivity;
import com.zalbetro.game.ui.activity.MyWalletActivity;
import com.zalbetro.game.ui.widget.GitCashDialog;
import com.zalbetro.game.ui.widget.XListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Wallet balance, records and a record's detail; a withdrawal. */
public class WalletTest extends AccountTestBase {

    /**
     * Returns only once the balance label reads the yuan sign followed by balance, so callers get
     * loaded data.
     */
    private MyWalletActivity wallet(String balance) throws Exception {
        MyWalletActivity wallet = start(MyWalletActivity.class);
        waitUntil(() -> ("￥" + balance).equals(text(wallet, R.id.wallet_number)));
        return wallet;
    }

    @Test
    public void showsTheWalletAndARecordsDetail() throws Exception {
        login(PHONE);
        MyWalletActivity wallet = wallet("500.0");
        XListView list = wallet.findViewById(R.id.my_wallet_xlist);
        waitUntil(() -> withText(list, "会长加款") != null);
        assertNotNull(withText(list, "500.00"));
        list.performItemClick(list.getChildAt(1), 1, 0);
        MyDetailMoneyActivity detail = next(MyDetailMoneyActivity.class);
        // The detail shows 500.0 as income, the same amount the list shows as 500.00.
        waitUntil(() -> "500.0".equals(text(detail, R.id.text_info_1)));
        assertEquals("收入", text(detail, R.id.text_info_2));
        assertEquals("500.0", text(detail, R.id.text_info_5));
        assertEquals("新用户体验金", text(detail, R.id.text_info_6));
        comeBack(wallet);
        tapFirstRow(list);
        // After the first row is tapped the list holds three entries, and it holds three again
        // after onRefresh, not more.
        waitUntil(() -> list.getCount() == 3 && !list.isLayoutRequested());
        wallet.onRefresh();
        tapFirstRow(list);
        waitUntil(() -> list.getCount() == 3);
    }

    @Test
    public void confirmingAWithdrawalWithNoAccountDoesNotCrash() throws Exception {
        verifiedUser();
        MyGetCasheActivity cash = start(MyGetCasheActivity.class);
        // With no withdrawal account the screen shows an empty-data toast, yet the test still
        // confirms a withdrawal of 0.
        waitUntil(() -> "数据为空".equals(toast()));
        type(cash, R.id.et_phone, "0");
        click(cash, R.id.tv_confirm_cash);
        GitCashDialog pwd = shownDialog(GitCashDialog.class, 0);
        ((EditText) pwd.findViewById(R.id.verifxicationcodeview)).setText(PWD);
        click(pwd.findViewById(R.id.tv_confirm_change));
        waitUntil(() -> !pwd.isShowing());
    }

    @Test
    public void showsTheFeeWhereTheDecimalSeparatorIsAComma() throws Exception {
        verifiedUser("10", "zfb@example.com", "20", "wx_zhangsan");
        whereTheDecimalSeparatorIsAComma(() -> {
            MyGetCasheActivity cash = start(MyGetCasheActivity.class);
            waitUntil(() -> "可提现资金 500.0元".equals(text(cash, R.id.money_value)));
            type(cash, R.id.et_phone, "100");
            ((Spinner) cash.findViewById(R.id.et_take_type)).setSelection(1);
            waitUntil(() -> cash.findViewById(R.id.numer_hint).getVisibility() == View.VISIBLE);
            // The fee is 0.6% of 100, 100 × 0.006 = 0.6, and it must print with a point even where
            // the locale writes a comma.
            assertEquals("额外扣除￥0.6元手续费（费率0.6%）", text(cash, R.id.numer_hint));
        });
    }

    @Test
    public void withdrawsToAnAlipayAccount() throws Exception {
        verifiedUser("10", "zfb@example.com", "20", "wx_zhangsan");
        MyWalletActivity wallet = wallet("500.0");
        click(wallet, R.id.take_money);
        MyGetCasheActivity cash = next(MyGetCasheActivity.class);
        waitUntil(() -> "可提现资金 500.0元".equals(text(cash, R.id.money_value)));
        click(cash, R.id.tv_confirm_cash);
        // An empty amount, and then 600, which is more than the 500.0 balance, are each refused
        // with a toast before any dialog opens.
        assertEquals("金额为空", toast());
        type(cash, R.id.et_phone, "600");
        click(cash, R.id.tv_confirm_cash);
        assertEquals("余额提现不足", toast());
        type(cash, R.id.et_phone, "100");
        Spinner accounts = cash.findViewById(R.id.et_take_type);
        accounts.setSelection(1);
        waitUntil(() -> cash.findViewById(R.id.numer_hint).getVisibility() == View.VISIBLE);
        assertEquals("额外扣除￥0.6元手续费（费率0.6%）", text(cash, R.id.numer_hint));
        // Only the account at position 1 shows the fee hint; the withdrawal goes to the account at
        // position 0.
        accounts.setSelection(0);
        waitUntil(() -> cash.findViewById(R.id.numer_hint).getVisibility() == View.INVISIBLE);

        click(cash, R.id.tv_confirm_cash);
        GitCashDialog pwd = shownDialog(GitCashDialog.class, 0);
        ((EditText) pwd.findViewById(R.id.verifxicationcodeview)).setText("000000");
        click(pwd.findViewById(R.id.tv_confirm_change));
        TextView hint = pwd.findViewById(R.id.hint);
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);
        // A wrong password keeps the dialog open, with a hint that four attempts are left.
        assertEquals("密码错误，还有4次机会。", hint.getText().toString());
        ((EditText) pwd.findViewById(R.id.verifxicationcodeview)).setText(PWD);
        click(pwd.findViewById(R.id.tv_confirm_change));
        waitUntil(cash::isFinishing);
        assertEquals("提现成功", toast());
        comeBack(wallet);
        // The balance falls by exactly the 100 withdrawn, from 500.0 to 400.0, and the list gains
        // an applied-for entry.
        waitUntil(() -> "￥400.0".equals(text(wallet, R.id.wallet_number)));
        waitUntil(() -> withText(wallet.findViewById(R.id.my_wallet_xlist), "已经申请") != null);
    }
}
