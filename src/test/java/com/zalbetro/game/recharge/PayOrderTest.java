/*
 * Pays direct orders by each pay method. The first test stores four recent recharges and places
 * one order. It pays by Alipay, which answers unpaid, and then by WeChat through the web page and
 * its script bridge, which reports failure. Finally it pays from the balance, after setting a pay
 * password and first trying a wrong one, and ends on the success screen and the order list. The
 * second test checks that an account already used by another user is refused with a dialog. It
 * also checks that a balance payment above the balance gets a toast and no password dialog. The
 * helpers build a recent-recharge entry and enter a pay password into the dialog.
 */
package com.zalbetro.game.recharge;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.PayHistotyBaen;
import com.zalbetro.game.service.db.MyDbDao;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.ui.activity.ExtractFailActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPayFalseActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPaySubmitActivity;
import com.zalbetro.game.ui.activity.ExtractSuccessActivity;
import com.zalbetro.game.ui.activity.MyOrderActivity;
import com.zalbetro.game.ui.activity.SetPasswordActivity;
import com.zalbetro.game.ui.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayOrderTest extends RechargeTestBase {

    @Test
    public void paysByAlipayWechatAndBalanceWithThePayPassword() throws Exception {
        login("13800000020");
        // Four entries fill the recent list, so the paid order must push one out.
        for (String game : new String[]{"A", "B", "C", "D"}) MyDbDao.getInstance().addPayHistory(history(game));
        ExtractOrderPaySubmitActivity pay = directOrder("烈焰", "官方服", "player20", "100");
        // 100 at this channel's 9.5 rate is 95.0.
        assertEquals("￥95.0", text(pay, R.id.order_money));

        // Alipay (the default): the billing service answers unpaid, the screen stays.
        click(pay, R.id.tv_confirm_pay);
        waitUntil(() -> pay.findViewById(R.id.tv_confirm_pay).isClickable());
        // settle() lets the Alipay worker post its reply. No next activity is started afterwards,
        // so the pay screen stays.
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The recent recharges keep four games: this one comes in, the oldest goes.
        List<String> recent = new ArrayList<>();
        for (PayHistotyBaen h : MyDbDao.getInstance().getPayHistotyList()) recent.add(h.getGameName());
        // Newest first: the new game, then D, C, B. A, added first, has been dropped.
        assertEquals(Arrays.asList("烈焰传奇", "D", "C", "B"), recent);

        // WeChat: the H5 page reports the payment failed through the jiuf bridge.
        click(pay, R.id.radio_botton1);
        click(pay, R.id.tv_confirm_pay);
        WebviewActivity web = next(WebviewActivity.class);
        WebView view = web.findViewById(R.id.xy_webview_activity);
        // The web page receives the amount to pay, 95.0, in its query string.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("payMoney=95.0"));
        // The host's part: the page starts, then leads on to WeChat on a phone without it.
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, shadowOf(view).getLastLoadedUrl(), null);
        // With checkActivities(true), Robolectric fails any start whose intent no activity can
        // handle, so the weixin link below ends in the install toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1");
        settle();
        assertEquals("请先去安装微信", toast());
        Object jiuf = shadowOf(view).getJavascriptInterface("jiuf");
        Method failed = jiuf.getClass().getMethod("wxPayFaild", String.class);
        // The bridge object's class need not be public, so the method is made accessible before
        // the reflective call.
        failed.setAccessible(true);
        failed.invoke(jiuf, "未支付");
        next(ExtractFailActivity.class);
        // The failure report opens the failure screen and finishes the web screen.
        assertTrue(web.isFinishing());

        // Balance without a pay password: the dialog leads to setting one.
        click(pay, R.id.radio_botton3);
        click(pay, R.id.tv_confirm_pay);
        // With no pay password set, this dialog's button leads to the set-password screen.
        click(shownDialog(Dialog.class, R.id.button_delete).findViewById(R.id.button_delete));
        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.et_pwd, "246810");
        type(set, R.id.et_pwd_confirm, "246810");
        click(set, R.id.tv_confirm_modify);
        // The set-password screen finishes once its request succeeds.
        waitUntil(set::isFinishing);

        // Balance again: a wrong pay password is refused, the right one pays.
        click(pay, R.id.tv_confirm_pay);
        waitUntil(() -> shownDialog(Dialog.class, R.id.verifxicationcodeview) != null);
        Dialog pwd = shownDialog(Dialog.class, R.id.verifxicationcodeview);
        payPassword(pwd, "135790");
        // One wrong try leaves 4 chances. The hint is read from the dialog's own window.
        waitUntil(() -> text(pwd.getWindow().getDecorView(), R.id.hint).equals("密码错误，还有4次机会。"));
        payPassword(pwd, "246810");
        ExtractSuccessActivity success = next(ExtractSuccessActivity.class);
        waitUntil(() -> text(success, R.id.pay_explain).equals("充值成功后请重新登录游戏查看"));

        // "查看订单" closes the order screens and opens my orders: two unpaid orders and the paid one.
        click(success, R.id.tv_confirm_look);
        // Results are handed back by hand: from the success screen to the pay screen, then from
        // the pay screen to the order screen, which then finishes.
        deliverResult(pay, success);
        deliverResult(orderScreen, pay);
        assertTrue(orderScreen.isFinishing());
        MyOrderActivity orders = next(MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.rangking_list);
        // Three orders plus the two extra entries make 5. Row 1 is paid from the balance, row 2 is
        // unpaid by WeChat and row 3 is unpaid by Alipay.
        waitUntil(() -> list.getAdapter().getCount() == 5);
        assertEquals("充值成功", text(row(list, 1), R.id.head_state));
        assertEquals("余额", text(row(list, 1), R.id.pay_type));
        assertEquals("待付款", text(row(list, 2), R.id.head_state));
        assertEquals("微信", text(row(list, 2), R.id.pay_type));
        assertEquals("支付宝", text(row(list, 3), R.id.pay_type));
    }

    @Test
    public void refusesAnAccountOfAnotherUserAndAnOrderAboveTheBalance() throws Exception {
        login("13800000021");
        // The first user places an order for account "shared", so the second user's order on that
        // account is refused.
        post("/orders/rechargeOrder", "rechargeAccount", "shared", "gameRowId", "101", "hzSourceId", "10102",
                "rechargeAmount", "100", "rechargeReallyAmount", "90", "rechargeType", "10");
        login("13800000022");
        pick(chooser("烈焰"), "百度");
        ExtractOrderPayFalseActivity order = next(ExtractOrderPayFalseActivity.class);
        type(order, R.id.info1_paypage, "shared");
        type(order, R.id.info2_paypage, "100");
        click(order, R.id.tv_next);
        waitUntil(() -> shownDialog(Dialog.class, R.id.account_err_ok) != null);
        // Only the account-error dialog shows, and no next screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        post("/player/setPayPwd", "payPwd", "246810", "payPwd2", "246810");
        SessionUtils.putPayPassWord("246810");
        // 1000 at the 9.5 rate is 950 to pay, which draws the not-enough-balance toast below.
        ExtractOrderPaySubmitActivity pay = directOrder("烈焰", "官方服", "big01", "1000");
        click(pay, R.id.radio_botton3);
        click(pay, R.id.tv_confirm_pay);
        waitUntil(() -> "余额不足，请使用微信或支付宝".equals(toast()));
        // The balance check fails before the pay password is asked for, so no password dialog
        // opens.
        assertNull(shownDialog(Dialog.class, R.id.verifxicationcodeview));
    }

    /**
     * Builds a recent-recharge entry whose fields are all fixed except the name, which is why the
     * order check above compares names only.
     */
    private static PayHistotyBaen history(String game) {
        PayHistotyBaen h = new PayHistotyBaen();
        h.gameName = game;
        h.gameID = "p";
        h.gameRowID = "0";
        h.gameQudao = "官方服";
        return h;
    }

    /**
     * Types the password into the dialog's code field and taps confirm. The reply comes later, so
     * callers wait on the hint or on the next screen.
     */
    private void payPassword(Dialog pwd, String password) {
        ((EditText) pwd.findViewById(R.id.verifxicationcodeview)).setText(password);
        click(pwd.findViewById(R.id.tv_confirm_change));
    }
}
