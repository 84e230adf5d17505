/*
 * Exercises the local database helper directly on a new instance. The search history lists the
 * newest entry first and supports deleting one entry and clearing all. The pay history ignores a
 * repeated entry and deletes by the given bean.
 */
package com.zalbetro.game.service.db;

import com.zalbetro.game.service.bean.PayHistotyBaen;
import com.zalbetro.game.service.bean.SearchHistoryInfo;
import com.zalbetro.game.service.utils.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyDbDaoTest {

    @Test
    public void searchHistoryIsNewestFirstAndDeletable() {
        MyDbDao dao = new MyDbDao(UiUtils.getContext());
        dao.addHistory("first", "1", "");
        dao.addHistory("second", "2", "");
        List<SearchHistoryInfo> all = dao.findAll();
        assertEquals(2, all.size());
        assertEquals("second", all.get(0).getSearchtext());
        dao.delete("second");
        assertEquals("first", dao.findAll().get(0).getSearchtext());
        dao.clean();
        assertEquals(0, dao.findAll().size());
    }

    @Test
    public void payHistorySkipsRepeatsAndDeletesByName() {
        MyDbDao dao = new MyDbDao(UiUtils.getContext());
        dao.addPayHistory(pay("7", "Game A", "Channel 1"));
        // Adding the same id, name and channel a second time leaves one row, so the list below
        // holds 2 entries, not 3.
        dao.addPayHistory(pay("7", "Game A", "Channel 1"));
        dao.addPayHistory(pay("8", "Game B", "Channel 2"));
        List<PayHistotyBaen> list = dao.getPayHistotyList();
        assertEquals(2, list.size());
        assertEquals("Game B", list.get(0).getGameName());
        // Deleting the head of the list (Game B, the newest) leaves Game A alone at the top.
        dao.deletePayHistory(list.get(0));
        assertEquals("Game A", dao.getPayHistotyList().get(0).getGameName());
        assertEquals(1, dao.getPayHistotyList().size());
    }

    /**
     * Only id, name and channel are filled; the other fields keep their defaults.
     */
    private static PayHistotyBaen pay(String id, String name, String channel) {
        PayHistotyBaen bean = new PayHistotyBaen();
        bean.gameID = id;
        bean.gameName = name;
        bean.gameQudao = channel;
        return bean;
    }
}
