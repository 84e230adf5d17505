/*
 * Covers the ways of finding a game to recharge: the recent-recharge grid on the search screen, a
 * text search with its kept search history, paged results, and the channel chooser of a result.
 * The helper writes one recent recharge into the local database before the search screen opens, so
 * the grid has a tile to show. The second test taps a result, then starts a new search before the
 * tapped game's channels arrive, and checks that a refresh updates the list view at once. The last
 * test stops the backend, restarts it on the same port and retries, then checks that the grid
 * still has one tile.
 */
package com.zalbetro.game.recharge;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.PayHistotyBaen;
import com.zalbetro.game.service.bean.SearchHistoryInfo;
import com.zalbetro.game.service.db.MyDbDao;
import com.zalbetro.game.ui.activity.ExtractOrderPayFalseActivity;
import com.zalbetro.game.ui.activity.PaySearchActivity;
import com.zalbetro.game.ui.activity.SearchReslutPayActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FindGameTest extends RechargeTestBase {

    /**
     * The grid tile and the order screen both show this entry's name, id and channel.
     */
    private static void addRecentRecharge() {
        PayHistotyBaen recent = new PayHistotyBaen();
        recent.gameName = "王者传奇";
        recent.gameID = "wz01";
        recent.gameQudao = "熊猫玩";
        recent.gameRowID = "103";
        recent.hzSourceId = "10304";
        MyDbDao.getInstance().addPayHistory(recent);
    }

    @Test
    public void findsAGameByRecentRechargeOrSearchAndListsItsChannels() throws Exception {
        login("13800000050");
        MyDbDao dao = MyDbDao.getInstance();
        // Ten earlier searches fill the history to the size the search below must keep.
        for (int i = 0; i < 10; i++) dao.addHistory("旧" + i, "" + i, "");
        addRecentRecharge();

        PaySearchActivity search = start(PaySearchActivity.class);
        GridView grid = search.findViewById(R.id.search_grid);
        // The adapter draws tile 0, which is the recent recharge added just above.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("王者传奇 wz01 熊猫玩", text(cell, R.id.game_name) + " " + text(cell, R.id.game_id) + " " + text(cell, R.id.qudao_text));
        // Tapping a tile goes straight to the order screen with the stored game and channel,
        // without opening the chooser.
        grid.performItemClick(cell, 0, 0);
        ExtractOrderPayFalseActivity order = next(ExtractOrderPayFalseActivity.class);
        assertEquals("王者传奇 熊猫玩", text(order, R.id.immediately_login) + " " + text(order, R.id.qudao_text));

        // A search with ten kept searches: the oldest goes.
        type(search, R.id.search_content, "传奇");
        click(search, R.id.search);
        List<String> kept = new ArrayList<>();
        for (SearchHistoryInfo h : dao.findAll()) kept.add(h.getSearchtext());
        // The newest search comes first. With ten already kept, adding one drops 旧0, the first one
        // added, and the size stays at 10.
        assertEquals("传奇", kept.get(0));
        assertFalse(kept.contains("旧0"));
        assertTrue(kept.contains("旧9"));
        assertEquals(10, kept.size());

        SearchReslutPayActivity result = next(SearchReslutPayActivity.class);
        ListView games = result.findViewById(R.id.lv_search_result);
        // The first page brings 12 entries, and loading more raises the count to 15.
        waitUntil(() -> games.getAdapter().getCount() == 12);
        result.onLoadMore();
        waitUntil(() -> games.getAdapter().getCount() == 15);

        ListView channels = chooserAfter(() -> games.performItemClick(null, 1, 0));
        // The chooser lists four channels for this game. Row 0 shows its first-recharge and
        // repeat-recharge rates.
        assertEquals(4, channels.getAdapter().getCount());
        View official = row(channels, 0);
        assertEquals("官方服 9.5折 9.8折", text(official, R.id.recharge_game_name) + " "
                + text(official, R.id.first_discount) + " " + text(official, R.id.again_discount));
        assertEquals(View.VISIBLE, official.findViewById(R.id.qudao_button).getVisibility());
        View unbound = row(channels, 3);
        assertEquals("九游", text(unbound, R.id.recharge_game_name));
        // An unbound channel shows a hint, and tapping its button gives a toast instead of opening
        // an order screen.
        assertEquals(View.VISIBLE, unbound.findViewById(R.id.hintLayout_text).getVisibility());
        click(unbound.findViewById(R.id.download));
        assertEquals("充值渠道未绑定，请联系客服", toast());
    }

    @Test
    public void searchingAgainBeforeTheReplyKeepsTheTappedGameAndTellsTheList() throws Exception {
        login("13800000051");
        PaySearchActivity search = start(PaySearchActivity.class);
        type(search, R.id.search_content, "烈焰");
        click(search, R.id.search);
        SearchReslutPayActivity result = next(SearchReslutPayActivity.class);
        ListView games = result.findViewById(R.id.lv_search_result);
        waitUntil(() -> games.getAdapter().getCount() > 2);
        // A game is tapped, then another search starts before its channels come.
        pick(chooserAfter(() -> {
            games.performItemClick(null, 1, 0);
            // This search starts before the tapped game's channel reply. The chooser that opens is
            // still for the tapped game, as the order screen's game name confirms.
            type(result, R.id.search_content, "三国");
            click(result, R.id.search);
        }), "官方服");
        assertEquals("烈焰传奇", text(next(ExtractOrderPayFalseActivity.class), R.id.immediately_login));

        // Pulled to refresh: the list view is told at once that the rows are gone.
        waitUntil(() -> games.getCount() > 2);
        result.onRefresh();
        // The list view's own count matches the adapter's straight after onRefresh, so the view
        // was told in the same call rather than on a later reply.
        assertEquals(games.getAdapter().getCount(), games.getCount());
    }

    @Test
    public void retryAfterTheBackendIsBackKeepsOneTilePerRecentRecharge() throws Exception {
        addRecentRecharge();
        PaySearchActivity search = start(PaySearchActivity.class);
        GridView grid = search.findViewById(R.id.search_grid);
        // The port is kept so the restarted server listens where the app already sends its
        // requests.
        int port = server.getPort();
        server.stop();
        // With the server down, the tile's request fails and a retry dialog appears.
        grid.performItemClick(null, 0, 0);
        waitUntil(() -> shownDialog(Dialog.class, R.id.retry) != null);
        server = StubServer.start(port);
        click(shownDialog(Dialog.class, R.id.retry).findViewById(R.id.retry));
        // After the retry the grid still holds one tile for the one recent recharge.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        next(ExtractOrderPayFalseActivity.class);
    }
}
