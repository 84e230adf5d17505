/*
 * Opens a stream for a download, adds a Range header to resume when info.currentPosition is
 * nonzero, records the download through MyDbDao, and returns the stream, or null if anything
 * throws.
 */
package com.zalbetro.game.service.http;

import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.db.MyDbDao;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DonwLoadHelper {

	public static InputStream download(String url, DownloadInfo info) {
		InputStream stream = null;
		try {
			URL mUrl = new URL(url);
			URLConnection conn = mUrl.openConnection();
			if (info.currentPosition != 0) {
				// 断点续传的请求
				conn.addRequestProperty("Range", "bytes="
						+ info.currentPosition + "-" + info.size);
				stream = conn.getInputStream();
			} else {
				stream = conn.getInputStream();
				int filesize = conn.getContentLength();
				// The size is kept unchanged when the server reports no length (-1).
				if (filesize > 0)
					info.size = filesize + "";
			}
			MyDbDao.getInstance().addDownload(info);
			return stream;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
