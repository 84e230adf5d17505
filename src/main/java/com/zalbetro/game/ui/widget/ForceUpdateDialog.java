/*
 * Downloads a new APK in a dialog the user cannot dismiss and installs it when the download
 * completes. onCreate binds the views and starts a background thread that opens the URL and
 * streams it into the file at DownloadInfo.getFilePath. While it reads, updateUi posts the
 * progress bar, size text and speed to the UI thread at most once a second. When the saved length
 * matches the content length, the button text becomes "安装" and the button then installs the file;
 * before that, it finishes the host activity.
 */
package com.zalbetro.game.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.IOUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class ForceUpdateDialog extends Dialog {
	private String dowcloadUrl;
	private TextView mCancleUpdate;
	private ProgressBar mProgressBarItemHome;
	private TextView mDownloadProgress;
	private TextView mDownloadSpeed;
	String downloadPress;
	
	int currentPosition = 0; // 当前下载位置
	/**
	 * Holds the value currentPosition had at the previous UI update.
	 */
	int progress = 0;
	private Activity context;

	public ForceUpdateDialog(Activity context, String dowcloadUrl) {
		super(context, R.style.Dialog_Common);
		this.context = context;
		this.dowcloadUrl = dowcloadUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_force_update);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		
		initView();
		initListener();
	}

	private void initListener() {
		mCancleUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("安装".equals(mCancleUpdate.getText().toString())) {
					DownloadManager.getInstance().installApk(DownloadInfo.getFilePath("九峰助手"));
				} else {
					context.finish();
				}
			}
		});
	}

	private void initView() {
		mProgressBarItemHome = findViewById(R.id.progress_bar_item_home);
		mDownloadSpeed = findViewById(R.id.download_speed);
		mDownloadProgress = findViewById(R.id.download_progress);
		mCancleUpdate = findViewById(R.id.cancle_update);
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// 1.请求网络连接
					URL u = new URL(dowcloadUrl);
					// 2。建立服务器连接
					URLConnection connection = u.openConnection();
					// 3。获取服务器返回流
					InputStream inputStream = connection.getInputStream();
					download(DownloadInfo.getFilePath("九峰助手"), inputStream, connection.getContentLength());
				} catch (Exception e) {
					ToastUtils.custom("新版本下载失败");
				}

			}
		}).start();
	}
	
	/*
	 * 下载过程
	 */
	private void download(String filepath, InputStream inputstream, long fileid) {
		File file = new File(filepath);
		// The stream below opens in append mode, so an old file must be removed first or its bytes
		// would come before the new ones.
		if (file.exists()) { // 删除原有文件
			file.delete();
		}
		if (inputstream == null) {
			return;
		}
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file, true);

			byte[] bytesArr = new byte[1024];
			// Starting at 0 makes the first chunk trigger an update at once.
			long nowTime = 0; // 上次刷新界面的时间

			while (true) {
				int tmp = inputstream.read(bytesArr);

				if (tmp == -1) {
					break;
				}
				fileOutputStream.write(bytesArr, 0, tmp);
				fileOutputStream.flush();

				currentPosition += tmp;

				downloadPress = getTextPress(currentPosition, fileid + "");

				if (System.currentTimeMillis() - nowTime >= 1000) {
					nowTime = System.currentTimeMillis();

					// progress still holds the position from the last update, so currentPosition -
					// progress is the bytes read in about one second and is used for the speed.
					// For example, updates at 204800 and then 409600 give 204800 bytes. The bar is
					// set to that earlier position, so it runs one update behind.
					updateUi(currentPosition, progress, fileid, "");
					progress = currentPosition;

				}

			}
			fileOutputStream.close();
			inputstream.close();
			if (fileid < 0) { // 服务器未给出长度：读到结尾即下载完成
				fileid = file.length();
			}
			// If the lengths differ, the download ends without the completed state or an install,
			// and the button still finishes the activity.
			if (file.length() == fileid) {
				updateUi(currentPosition, progress, fileid, "completed");
				// 下载完成，安装apk
				DownloadManager.getInstance().installApk(filepath);
			}
		} catch (Exception e) {
			// Any read or write error discards the partial file.
			file.delete();
			ToastUtils.custom("新版本下载失败");
		} finally {
			IOUtils.close(fileOutputStream);
			IOUtils.close(inputstream);
		}

	}
	
	private void updateUi(final int currentPosition, final int progress, final long fileid, final String string){
		UiUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressBarItemHome.setMax((int) fileid);

				
				// downloadPress is read when the runnable runs, so it shows the latest text the
				// download thread has formatted, not the text at posting time.
				mDownloadProgress.setText(downloadPress);
				
				mDownloadSpeed.setText(DownloadManager.getInstance().getNetSpeed(currentPosition - progress));
				if ("completed".equals(string)) {
					mProgressBarItemHome.setProgress((int) fileid);
					mCancleUpdate.setText("安装");
				} else {
					mProgressBarItemHome.setProgress(progress);
				}
			}
		});

	}
	
	private String getTextPress(int currentPosition, String fileid) {
		// 格式化单位
		DecimalFormat df = new DecimalFormat("0.00");
		// 下载进度
		String count = null;

		if (currentPosition >= 1024 * 1024) {
			count = df.format(currentPosition / (1024 * 1024f)) + "MB/";
		} else {
			count = df.format(currentPosition / (1024f)) + "KB/";
		}

		String pacsize = null;
		// 安装包总大小
		long packsize = Integer.parseInt(fileid);
		if (packsize >= 1024 * 1024) {
			pacsize = df.format(packsize / (1024 * 1024f)) + "MB";
		} else {
			pacsize = df.format(packsize / (1024f)) + "KB";
		}
		return count + pacsize;
	}
}
