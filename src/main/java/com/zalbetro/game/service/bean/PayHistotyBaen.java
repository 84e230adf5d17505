/*
 * Holds six public string fields about one game, each also reachable through a getter and setter
 * pair. Because the fields are public, code can read or assign them directly and skip the
 * accessors, which add no checks, so both paths see the same value.
 */
package com.zalbetro.game.service.bean;

public class PayHistotyBaen {
    /**
     *  游戏id
        游戏名称
        游戏icon
        渠道
     */


    public String gameRowID;
    /**
     * hzSourceId sits beside gameRowID and gameID as separate strings; nothing here links them or
     * derives one from another, and each is null until assigned.
     */
    public String hzSourceId;
    public String gameName;
    public String gameID;
    public String gameIcon;
    public String gameQudao;

    public String getGameRowID() {
        return gameRowID;
    }

    public void setGameRowID(String gameRowID) {
        this.gameRowID = gameRowID;
    }

    public String getHzSourceId() {
        return hzSourceId;
    }

    public void setHzSourceId(String hzSourceId) {
        this.hzSourceId = hzSourceId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public String getGameQudao() {
        return gameQudao;
    }

    public void setGameQudao(String gameQudao) {
        this.gameQudao = gameQudao;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }
}
