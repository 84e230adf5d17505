/*
 * Stores and reads three SQLite tables: search history, downloads and pay history. Each method
 * opens a database from the helper, runs one statement or query, and closes it again, so no
 * connection is held between calls. The list readers turn cursor rows into beans and insert each
 * one at index 0, so lists come back in reverse of the query's row order. addDownload and
 * addPayHistory first read the whole table through those readers and insert only when no matching
 * entry exists. getInstance lazily builds one shared instance from the context that UiUtils
 * returns.
 */
package com.zalbetro.game.service.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.bean.PayHistotyBaen;
import com.zalbetro.game.service.bean.SearchHistoryInfo;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDbDao {

	/**
	 * Shared instance handed out by getInstance; the public constructor can still create separate
	 * instances, each with its own helper.
	 */
	private static MyDbDao mMyDbDao;
	private MyDbHelper helper;

	public MyDbDao(Context context) {
		helper = new MyDbHelper(context);
	}

	/**
	 * Builds the instance on the first call only; every later call returns that same object.
	 */
	public static MyDbDao getInstance() {
		if (mMyDbDao == null)
			mMyDbDao = new MyDbDao(UiUtils.getContext());
		return mMyDbDao;
	}

	// 添加搜索记录
	public void addHistory(String searchtext, String searchtime, String searchtype) {
		// Values are bound as arguments, so quotes in the text are stored as is; there is no
		// duplicate check, so the same searchtext can be stored more than once, and delete then
		// removes all of those rows at once.
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(
				"insert into history (searchtext,searchtime,searchtype) values (?,?,?)",
				new Object[] { searchtext, searchtime, searchtype });
		db.close();
	}

	// 删除搜索记录
	public void delete(String searchtext) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from history where searchtext=?",
				new Object[] { searchtext });
		db.close();
	}

	// 删除搜索记录
	public void clean() {
		// Reads every entry first, then deletes by searchtext one entry at a time, opening and
		// closing a writable database for each; when several rows share a searchtext, the first
		// delete removes them all and the later ones match nothing.
		List<SearchHistoryInfo> list = findAll();
		for (int i = 0; i < list.size(); i++) {
			SQLiteDatabase db = helper.getWritableDatabase();
			db.execSQL("delete from history where searchtext=?",
					new Object[] { list.get(i).getSearchtext() });
			db.close();
		}
	}

	// 查询所有
	public List<SearchHistoryInfo> findAll() {
		List<SearchHistoryInfo> historys = new ArrayList<SearchHistoryInfo>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select searchtext,searchtime,searchtype from history",
						null);
		while (cursor.moveToNext()) {
			SearchHistoryInfo bean = new SearchHistoryInfo();
			String searchText = cursor.getString(0);
			String searchTime = cursor.getString(1);
			String searchType = cursor.getString(2);
			bean.setSearchtext(searchText);
			bean.setSearchtime(searchTime);
			bean.setSearchtype(searchType);
			// Inserting at index 0 reverses the cursor order, so rows read as A, B, C are returned
			// as C, B, A.
			historys.add(0, bean);
		}
		cursor.close();
		db.close();
		return historys;
	}

	// 删除要下载的游戏
	public void deleteDownload(DownloadInfo info) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Matches by game name while the update methods match by game_package, so every row
		// carrying this name is removed.
		db.execSQL("delete from download where game_name=?",
				new Object[] { info.gameName });
		db.close();
	}

	// 删除要下载的游戏
	public void deleteDownload(String gameName) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from download where game_name=?",
				new Object[] { gameName });
		db.close();
	}
	
	// 更新下载进度
		public void updateDownloadCurrentPosition(DownloadInfo info) {
			SQLiteDatabase db = helper.getWritableDatabase();
			// Rows are found by package name; if no stored row has it, the statement changes
			// nothing.
			db.execSQL(
					"update download set current_position = ? where game_package = ?",
					new Object[] { info.currentPosition,info.packageName });
			db.close();
		}

	// 更新下载状态
		public void updateDownloadCurrentState(DownloadInfo info) {
			SQLiteDatabase db = helper.getWritableDatabase();
			db.execSQL(
					"update download set download_state = ? where game_package = ?",
					new Object[] { info.currentState,info.packageName });
			db.close();
		}
		
	// 添加要下载的游戏
	public void addDownload(DownloadInfo info) {
		// Skips the insert when any stored download already has the same packageName, so the
		// package is the key that keeps downloads unique.
		if (!getExistence(info)) {
			SQLiteDatabase db = helper.getWritableDatabase();
			db.execSQL(
					"insert into download (game_id,game_size,current_position,game_package,download_state ,download_url ,game_icon,game_byte_size ,game_name ,download_filepath) values (?,?,?,?,?,?,?,?,?,?)",
					new Object[] { info.id, info.size, info.currentPosition,
							info.packageName, info.currentState,
							info.downloadUrl,info.appIcon,info.packageSize,info.gameName,info.filePath });
			db.close();
		}
	}

	public List<DownloadInfo> getDownLoadList() {
		List<DownloadInfo> downLoadList = new ArrayList<DownloadInfo>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select game_id,game_size,current_position,game_package,download_state ,download_url ,game_icon,game_byte_size ,game_name ,download_filepath   from download",
						null);
		while (cursor.moveToNext()) {
			DownloadInfo bean = new DownloadInfo();
			String game_id = cursor.getString(0);
			String game_size = cursor.getString(1);
			// Only current_position and download_state are read as int; both sizes come back as
			// strings.
			int current_position = cursor.getInt(2);
			String game_package = cursor.getString(3);
			int download_state = cursor.getInt(4);
			String download_url = cursor.getString(5);
			String game_icon = cursor.getString(6);
			String game_byte_size = cursor.getString(7);
			String gameName = cursor.getString(8);
			String download_filepath = cursor.getString(9);
			bean.id = game_id;
			bean.downloadUrl = download_url;
			bean.size = game_size;
			bean.packageName = game_package;
			bean.currentState = download_state;
			bean.currentPosition = current_position;
			bean.appIcon = game_icon;
			bean.packageSize = game_byte_size;
			bean.gameName = gameName;
			bean.filePath = download_filepath;
			downLoadList.add(0, bean);
		}
		cursor.close();
		db.close();
		return downLoadList;
	}

	/**
	 * Scans every stored download and reports whether any has info's packageName; info.packageName
	 * must be non-null, or equals throws NullPointerException.
	 */
	private boolean getExistence(DownloadInfo info) {
		List<DownloadInfo> list = getDownLoadList();
		boolean flag = false;
		for (int i = 0; i < list.size(); i++) {
			if (info.packageName.equals(list.get(i).packageName))
				flag = true;
		}
		return flag;
	}
	
	private boolean getExistence(String packageName) {
		List<DownloadInfo> list = getDownLoadList();
		boolean flag = false;
		for (int i = 0; i < list.size(); i++) {
			if (packageName.equals(list.get(i).packageName))
				flag = true;
		}
		return flag;
	}

	public void addPayHistory(PayHistotyBaen info) {
		// Inserts only when no stored entry has the same game name, channel and ID together.
		if (!getExistencePay(info)) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL(
				"insert into payhistoty (game_id,game_name,game_qudao,game_icon,game_rowid,game_hzid) values (?,?,?,?,?,?)",
				new Object[] { info.gameID, info.gameName, info.gameQudao,info.gameIcon,info.gameRowID,info.hzSourceId });
		db.close();
		}
	}
	
	/**
	 * Removes every pay history row with this game name, whatever its ID or channel.
	 */
	public void deletePayHistory(PayHistotyBaen info) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from payhistoty where game_name=?",
				new Object[] { info.gameName });
		db.close();
	}
	
	private boolean getExistencePay(PayHistotyBaen info) {
		List<PayHistotyBaen> list = getPayHistotyList();
		boolean flag = false;
		for (int i = 0; i < list.size(); i++) {
			//全部都相等才是 这个ID 这个名字 这个渠道
			if (info.getGameName().equals(list.get(i).getGameName())&&info.getGameQudao().equals(list.get(i).getGameQudao())&&info.getGameID().equals(list.get(i).getGameID()))
			{
				flag = true;
			}
		}
		return flag;
	}
	
	public List<PayHistotyBaen> getPayHistotyList() {
		List<PayHistotyBaen> payhistotyList = new ArrayList<PayHistotyBaen>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select game_id,game_name,game_qudao,game_icon,game_rowid,game_hzid from payhistoty",
						null);
		while (cursor.moveToNext()) {
			PayHistotyBaen bean = new PayHistotyBaen();
			String game_id = cursor.getString(0);
			String game_name = cursor.getString(1);
			String game_qudao = cursor.getString(2);
			String game_icon = cursor.getString(3);
			String game_rowid = cursor.getString(4);
			String game_hzid = cursor.getString(5);
			bean.gameID = game_id;
			bean.gameName = game_name;
			bean.gameQudao = game_qudao;
			bean.gameIcon=game_icon;
			bean.gameRowID=game_rowid;
			bean.hzSourceId=game_hzid;
			// Same reversal as in findAll: the last row read comes first.
			payhistotyList.add(0, bean);
		}
		cursor.close();
		db.close();
		return payhistotyList;
	}
}
