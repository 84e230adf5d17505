/*
 * Drives the top-up screen through two payments. A preset amount is confirmed and ends in the 支付失败
 * toast. A typed amount is then paid by WeChat: the screen refuses with a toast until a package
 * named com.tencent.mm is installed, and afterwards opens the WebView screen on the pay page
 * carrying the amount.
 */
package com.zalbetro.game.recharge;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.MyRechargeActivity;
import com.zalbetro.game.ui.activity.WebviewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopUpTest extends RechargeTestBase {

    @Test
    public void topUpByAlipayStaysUnpaidAndWechatOpensThePayPage() throws Exception {
        login("13800000070");
        MyRechargeActivity top = start(MyRechargeActivity.class);
        click(top, R.id.value_3);
        assertEquals("￥100.00", text(top, R.id.total));
        click(top, R.id.tv_confirm);
        waitUntil(() -> "支付失败".equals(toast()));

        click(top, R.id.value_6);
        Dialog amount = shownDialog(Dialog.class, R.id.et_number);
        ((EditText) amount.findViewById(R.id.et_number)).setText("12.5");
        click(amount.findViewById(R.id.tv_confirm));
        assertEquals("￥12.50", text(top, R.id.total));
        click(top, R.id.button_weixin);
        click(top, R.id.tv_confirm);
        waitUntil(() -> "请先去安装微信".equals(toast()));

        // A bare PackageInfo with only the package name is enough for the screen's WeChat check,
        // so the next confirm opens WebviewActivity instead of toasting.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(top.getPackageManager()).installPackage(wechat);
        click(top, R.id.tv_confirm);
        WebviewActivity web = next(WebviewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.xy_webview_activity)).getLastLoadedUrl();
        // The amount reaches the URL with two decimals: 12.5 typed in the dialog ends as
        // payMoney=12.50.
        assertTrue(url, url.contains("/wxpay/h5?") && url.endsWith("&payMoney=12.50"));
    }
}
