/*
 * Drives the game detail screen reached from the home list and checks what it shows and how
 * sharing reports back. detailFromHome starts the main screen, taps the home game entry and
 * returns the detail screen once its name is filled in. share opens the share dialog, taps one
 * target and waits for a new log line under that target's tag, which lastLog then reads.
 */
package com.zalbetro.game.home;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.GameDetailActivityNew;
import com.zalbetro.game.ui.activity.MainActivityNew;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameDetailTest extends HomeTestBase {

    /**
     * Both waits depend on loaded data: content_game exists only once the home data has arrived,
     * and the detail screen's name only once its own data is shown, so the returned screen is
     * filled in.
     */
    private GameDetailActivityNew detailFromHome() throws Exception {
        MainActivityNew main = start(MainActivityNew.class);
        View home = main.getSupportFragmentManager().findFragmentByTag("Home").getView();
        waitUntil(() -> home.findViewById(R.id.content_game) != null);
        click(home.findViewById(R.id.content_game));
        GameDetailActivityNew detail = next(GameDetailActivityNew.class);
        waitUntil(() -> "烈焰传奇".equals(((TextView) detail.findViewById(R.id.game_name)).getText().toString()));
        return detail;
    }

    private static String text(GameDetailActivityNew a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheGame() throws Exception {
        GameDetailActivityNew detail = detailFromHome();
        assertEquals("烈焰传奇", text(detail, R.id.detail_toolbar_name));
        // Size, version and type are joined by two spaces each, and the download button repeats
        // the size with the same separator.
        assertEquals("80.0M  V1.0.0  角色扮演", text(detail, R.id.game_info));
        assertEquals("8.5折", text(detail, R.id.game_discount));
        // Each tag view's text starts with a space, so texts yields ' 传奇|' and so on per tag, in
        // layout order.
        assertEquals(" 传奇| 动作| PK|", texts(detail.findViewById(R.id.game_tag_layout)));
        assertEquals("烈焰传奇：经典复刻，一刀九九九", text(detail, R.id.detail_introduce_text));
        assertEquals("80.0M  立即下载", text(detail, R.id.download));
    }

    /**
     * The log count must be taken before the click. The two QQ targets share one tag and the two
     * WeChat targets another, so without it the wait could pass on the previous share's entry.
     * showedToast proves only that a toast with the target's label was shown at some point.
     */
    private void share(GameDetailActivityNew detail, String target, String tag) throws Exception {
        click(detail, R.id.detail_share);
        ArrayList<View> items = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, target, View.FIND_VIEWS_WITH_TEXT);
        int before = ShadowLog.getLogsForTag(tag).size();
        click(items.get(0));
        assertTrue(ShadowToast.showedToast(target));
        waitUntil(() -> ShadowLog.getLogsForTag(tag).size() > before);
    }

    private static String lastLog(String tag) {
        // Reads the newest entry for the tag; with no entry the get throws, so call it only after
        // share has waited for one.
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void shareReachesQqAndWeChat() throws Exception {
        // Registers both packages with the shadow package manager before the screen starts, so
        // they count as installed.
        for (String pkg : new String[]{"com.tencent.mobileqq", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        GameDetailActivityNew detail = detailFromHome();
        String url = "appPromote.html?hzUserId=8001&gameRowId=101";
        share(detail, "QQ好友", "Tencent");
        assertTrue(lastLog("Tencent"), lastLog("Tencent").startsWith("shareToQQ") && lastLog("Tencent").contains(url)
                && lastLog("Tencent").contains("烈焰传奇"));
        assertEquals("分享成功", toast());
        share(detail, "QQ空间", "Tencent");
        assertTrue(lastLog("Tencent").startsWith("shareToQzone") && lastLog("Tencent").contains(url));
        share(detail, "微信好友", "WXAPI");
        // Friends and moments share the WXAPI tag and differ only in scene, 0 for friends and 1
        // for moments.
        assertTrue(lastLog("WXAPI"), lastLog("WXAPI").contains("scene=0 title=烈焰传奇") && lastLog("WXAPI").contains(url));
        share(detail, "微信朋友圈", "WXAPI");
        assertTrue(lastLog("WXAPI").contains("scene=1 title=烈焰传奇") && lastLog("WXAPI").contains(url));
    }
}
