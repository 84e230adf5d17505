/*
 * Opens game.db at version 1 and, on first use, creates three tables for search history, download
 * records and paid games. Every column is text except current_position and download_state in
 * download.
 */
package com.zalbetro.game.service.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：搜索历史、下载记录、充值过的游戏
 */
public class MyDbHelper extends SQLiteOpenHelper {
    private static final String NAME = "game.db";
    private static final int VERSION = 1;

    public MyDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table history (searchtext text, searchtime text, searchtype text)");
        db.execSQL("create table download (game_id text, game_size text, current_position integer, game_package text,"
                + " download_state integer, download_url text, game_icon text, game_byte_size text, game_name text,"
                + " download_filepath text)");
        // The table name is spelled payhistoty, and every query must use that exact spelling.
        db.execSQL("create table payhistoty (game_id text, game_name text, game_qudao text, game_icon text,"
                + " game_rowid text, game_hzid text)");
    }

    /**
     * Empty, so raising VERSION by itself leaves the tables of existing databases unchanged;
     * onCreate runs only when the database does not exist yet.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
