/*
 * Checks the home tab of the main screen against the stub server's data: the banner and sections,
 * pull to refresh, the height of a paged section, the error dialog when the backend is down,
 * paging through a section's full list, and the customer service dialog. home() starts the main
 * screen and returns the Home fragment's view once the '全部游戏' section is shown. restartOnData from
 * the base class swaps the backend's data for a single test.
 */
package com.zalbetro.game.home;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.activity.MainActivityNew;
import com.zalbetro.game.ui.activity.RecommenGamesActivity;
import com.zalbetro.game.ui.widget.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 3000 dp tall screen lets the lists lay out every row, because RecyclerView and ListView create
 * child views only for rows that fit, and texts() and getChildAt see only those views.
 */
@Config(qualifiers = "h3000dp")
public class HomePageTest extends HomeTestBase {

    private View home() throws Exception {
        MainActivityNew main = start(MainActivityNew.class);
        View home = main.getSupportFragmentManager().findFragmentByTag("Home").getView();
        waitUntil(() -> texts(home).contains("全部游戏"));
        return home;
    }

    @Test
    public void homeShowsBannerAndSectionsAndPullRefreshes() throws Exception {
        View home = home();
        String shown = texts(home);
        for (String s : new String[]{"烈焰传奇 首充9.5折  1/3", "热门推荐", "新游上线", "全部游戏", "三国群英", "龙城传奇", "海岛物语", "8.5折"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        RecyclerView list = home.findViewById(R.id.first_listview2);
        RecyclerView.Adapter before = list.getAdapter();
        // The wait requires a new adapter instance, so a refresh that kept the old adapter fails,
        // and also the pull header's '下拉刷新' text.
        pull(list);
        waitUntil(() -> list.getAdapter() != before && texts(list).contains("下拉刷新"));
        assertTrue(texts(list).contains("热门推荐"));
    }

    @Test
    public void pagedSectionIsAsHighAsOnePageOfThreeGames() throws Exception {
        ArrayList<View> title = new ArrayList<>();
        home().findViewsWithText(title, "新游上线", View.FIND_VIEWS_WITH_TEXT); // 9 games
        // The title's grandparent is the section view that holds its pager.
        View pager = ((View) title.get(0).getParent().getParent()).findViewById(R.id.myViewPage);
        // Nine games at three per page give three pages, but the pager must be as high as one page
        // only: 3 rows of 76 dp, converted to pixels with the app's own helper.
        assertEquals(UiUtils.dip2px(3 * 76), pager.getLayoutParams().height);
    }

    @Test
    public void errorDialogClosedByBackShowsAgainOnTheNextFailure() throws Exception {
        // Stopping the server before the start makes the first home request fail.
        server.stop();
        View home = start(MainActivityNew.class).getSupportFragmentManager().findFragmentByTag("Home").getView();
        waitUntil(() -> shownDialog(Dialog.class, R.id.retry) != null);
        // Back closes the first error dialog, and the fab tap then needs the backend again, whose
        // failure must show the dialog once more.
        shownDialog(Dialog.class, R.id.retry).onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(home.findViewById(R.id.fab));
        waitUntil(() -> shownDialog(Dialog.class, R.id.retry) != null);
    }

    @Test
    public void moreListPagesThroughSection() throws Exception {
        View home = home();
        ArrayList<View> more = new ArrayList<>();
        home.findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT);
        // Index 2 is the third '更多' link in layout order.
        click(more.get(2)); // 全部游戏: 25 games
        RecommenGamesActivity screen = next(RecommenGamesActivity.class);
        XListView lv = screen.findViewById(R.id.recommen_game_list);
        // Each count is 2 on top of the game rows: 12, 22 and 27 are pages of 10, 10 and 5 of the
        // 25 games, and the pull below drops back to the first page of 10.
        waitUntil(() -> lv.getAdapter().getCount() == 2 + 10);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("全部游戏"));
        click(lv.getFooterLoadMoreView());
        waitUntil(() -> lv.getAdapter().getCount() == 2 + 20);
        click(lv.getFooterLoadMoreView());
        waitUntil(() -> lv.getAdapter().getCount() == 2 + 25);
        pull(lv);
        waitUntil(() -> lv.getAdapter().getCount() == 2 + 10);
        // After the refresh, the row at position 3 must open the detail with row id '103'.
        lv.performItemClick(lv.getChildAt(3), 3, 3);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("103", detail.getStringExtra("gamerowid"));
    }

    @Test
    public void customerServiceDialogListsContacts() throws Exception {
        View home = home();
        click(home.findViewById(R.id.fab));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView contacts = ShadowDialog.getLatestDialog().findViewById(R.id.krfu_manager_list);
        String shown = texts(contacts);
        for (String s : new String[]{"zb_kefu01", "工作日 9:00-18:00", "zb_kefu02", "暂无提示性信息", "800012345", "612345678", "400-000-0000"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // Child 2 is the row whose number is '800012345', and its copy button must put that text
        // on the system clipboard.
        click(contacts.getChildAt(2).findViewById(R.id.get_cope));
        assertEquals("复制文本成功", toast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void customerServiceDialogKeepsTheBackendsOrderOfATypesContacts() throws Exception {
        // The data now holds two contacts of that type, zb_kefu02 then zb_kefu03. The pattern
        // requires them in that order after zb_kefu01 and before 800012345.
        restartOnData("{\"info\":\"zb_kefu02\",\"remark\":\"\"}", "{\"info\":\"zb_kefu02\",\"remark\":\"\"},{\"info\":\"zb_kefu03\",\"remark\":\"\"}");
        click(home().findViewById(R.id.fab));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String shown = texts(ShadowDialog.getLatestDialog().findViewById(R.id.krfu_manager_list));
        assertTrue(shown, shown.matches(".*zb_kefu01.*zb_kefu02.*zb_kefu03.*800012345.*"));
    }
}
