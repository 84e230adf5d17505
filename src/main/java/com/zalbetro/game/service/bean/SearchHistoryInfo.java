/*
 * Holds one search-history entry, with text, time and type as Strings that match the three text
 * columns of MyDbHelper's history table.
 */
package com.zalbetro.game.service.bean;

/**
 * 一条本地搜索历史
 */
public class SearchHistoryInfo {
    private String searchtext;
    /**
     * A String, like the column it mirrors; no time format is enforced here.
     */
    private String searchtime;
    private String searchtype;

    public String getSearchtext() {
        return searchtext;
    }

    public void setSearchtext(String searchtext) {
        this.searchtext = searchtext;
    }

    public String getSearchtime() {
        return searchtime;
    }

    public void setSearchtime(String searchtime) {
        this.searchtime = searchtime;
    }

    public String getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(String searchtype) {
        this.searchtype = searchtype;
    }
}
