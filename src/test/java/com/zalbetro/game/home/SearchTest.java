/*
 * Exercises search: typing shows suggestions, the search button opens a paged result list that can
 * search again, an empty query is refused, and the search history is capped and holds no repeats.
 * The first test runs the whole path from the home tab through SearchActivity and
 * SearchReslutActivity; the second drives SearchActivity alone through twelve searches and
 * inspects its history list.
 */
package com.zalbetro.game.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.GameDetailActivityNew;
import com.zalbetro.game.ui.activity.MainActivityNew;
import com.zalbetro.game.ui.activity.SearchActivity;
import com.zalbetro.game.ui.activity.SearchReslutActivity;
import com.zalbetro.game.ui.widget.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 2000 dp of height lets the result list lay out all 13 result rows, so getChildAt(13) exists.
 */
@Config(qualifiers = "h2000dp")
public class SearchTest extends HomeTestBase {

    /**
     * Each call pops one started intent, so every assertion consumes the intent that the step just
     * before launched.
     */
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void searchShowsSuggestionsPagedResultsAndHistory() throws Exception {
        MainActivityNew main = start(MainActivityNew.class);
        click(main.getSupportFragmentManager().findFragmentByTag("Home").getView().findViewById(R.id.to_search));
        SearchActivity search = next(SearchActivity.class);
        ListView suggestions = search.findViewById(R.id.association_result);
        type(search, R.id.search_content, "传奇");
        waitUntil(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() > 0);
        assertEquals(View.GONE, search.findViewById(R.id.search_init_layout).getVisibility());
        // Suggestions show the game's name and its blurb as separate texts.
        assertTrue(texts(suggestions).contains("烈焰传奇|经典复刻，一刀九九九"));
        suggestions.performItemClick(suggestions.getChildAt(1), 1, 1);
        assertEquals("102", nextIntent().getStringExtra("gamerowid"));

        click(search, R.id.search);
        SearchReslutActivity results = next(SearchReslutActivity.class);
        XListView list = results.findViewById(R.id.lv_search_result);
        // The 13 results for '传奇' arrive as a page of 10 and then 3; the 2 on top of each count
        // are not games.
        waitUntil(() -> list.getAdapter().getCount() == 2 + 10);
        click(list.getFooterLoadMoreView());
        waitUntil(() -> list.getAdapter().getCount() == 2 + 13);
        assertTrue(texts(list).contains("蓝月传奇"));
        list.performItemClick(list.getChildAt(13), 13, 13);
        assertEquals("113", nextIntent().getStringExtra("gamerowid"));
        type(results, R.id.search_content, "三国");
        click(results, R.id.search);
        waitUntil(() -> list.getAdapter().getCount() == 2 + 7 && texts(list).contains("乱世三国"));
        type(results, R.id.search_content, "魔兽");
        click(results, R.id.search);
        // '魔兽' matches nothing: the toast appears and the list drops to its 2 extra entries
        // instead of keeping the '三国' results.
        waitUntil(() -> "没有数据".equals(toast()));
        assertEquals(2, list.getAdapter().getCount());

        // Back on the first screen, clearing the field brings back the initial layout, and
        // searching with it empty only toasts and starts nothing.
        type(search, R.id.search_content, "");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_init_layout).getVisibility());
        click(search, R.id.search);
        assertEquals("请输入搜索内容", toast());
        assertNull(nextIntent());
    }

    @Test
    public void historyKeepsTheTenLatestNewestFirstWithoutRepeats() throws Exception {
        // setup() runs the activity through create, start and resume, so the history view exists
        // before the first search.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = c.get();
        // Eleven distinct searches overflow the ten expected entries and drop '游戏1'. The final
        // '游戏5' is already stored, so the expected list stays 游戏11 down to 游戏2, with 5 neither
        // repeated nor moved up.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 5}) {
            type(search, R.id.search_content, "游戏" + i);
            click(search, R.id.search);
            assertEquals("游戏" + i, nextIntent().getStringExtra("gameName"));
            // Pauses and resumes between searches, as returning from the started results screen
            // would.
            c.pause().resume();
        }
        ListView history = search.findViewById(R.id.search_histoty);
        // Robolectric does no layout, so populateItems creates the list's child views.
        shadowOf(history).populateItems();
        StringBuilder shown = new StringBuilder();
        for (int i = 11; i >= 2; i--) shown.append("游戏").append(i).append('|');
        assertEquals(shown + "清空搜索记录|", texts(history));
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("游戏11", nextIntent().getStringExtra("gameName"));
        // Child 10, right after the ten entries, is the clear row, and its button must empty the
        // history.
        click(history.getChildAt(10).findViewById(R.id.search_history_clean));
        assertEquals(0, history.getAdapter().getCount());
    }
}
