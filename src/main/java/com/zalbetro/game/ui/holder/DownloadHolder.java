/*
 * Drives one row of the download manager list. It shows the icon, name, size text and progress of
 * a DownloadInfo, and maps the download state both to a button label and to a click action. It
 * also deletes the task after the user confirms. While the row view is attached, it observes the
 * DownloadManager singleton; each callback goes through onDownloadChanged, switches to the UI
 * thread, and redraws only if the row is still bound to that same DownloadInfo object. The owning
 * DownLoadAdapter must be set through setDowcloadAdapter for a deletion to remove the row from the
 * list.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.db.MyDbDao;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.DialogUtils;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.SystemUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.adapter.DownLoadAdapter;

/**
 * 下载管理列表的一行：进度、暂停/继续、安装、删除
 */
public class DownloadHolder extends BaseHolder<DownloadInfo> implements View.OnClickListener, DownloadManager.DownloadObserver {
    private ImageView mGameIcon;
    private TextView mGameName;
    private TextView mGameSize;
    private ProgressBar mProgressBar;
    private TextView mDownloadState;
    private View mContentView;
    private TextView mDelete;

    /**
     * Set by the list adapter; if it is never set, deleteApk leaves the list unchanged.
     */
    private DownLoadAdapter mAdapter;
    /** 上次绑定的下载，换了一条时把展开的删除栏收起 */
    private DownloadInfo mBound;

    @Override
    public View initView() {
        View view = UiUtils.inflateView(R.layout.item_download_manager);
        mGameIcon = view.findViewById(R.id.download_game_icon);
        mGameName = view.findViewById(R.id.download_game_name);
        mGameSize = view.findViewById(R.id.download_game_size);
        mProgressBar = view.findViewById(R.id.download_progress_bar);
        mDownloadState = view.findViewById(R.id.download_state);
        mContentView = view.findViewById(R.id.item_content_view);
        mDelete = view.findViewById(R.id.download_delete);
        mDownloadState.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        // 行在界面上时才接收下载状态
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                DownloadManager.getInstance().registerObserver(DownloadHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                DownloadManager.getInstance().unregisterObserver(DownloadHolder.this);
            }
        });
        return view;
    }

    public void setDowcloadAdapter(DownLoadAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void refreshView() {
        // This is a reference comparison: a recycled row bound to a different DownloadInfo
        // collapses its delete panel without animation, while a refresh of the same object keeps
        // the panel as it is.
        if (mBound != mData) {
            mContentView.clearAnimation();
            mContentView.setVisibility(View.GONE);
            mBound = mData;
        }
        ImageUtils.setNormalImage(mData.appIcon, mGameIcon);
        mGameName.setText(mData.gameName);
        updateUi(mData);
    }

    private void updateUi(DownloadInfo info) {
        // info.size must be a decimal integer string, or parseInt throws NumberFormatException. It
        // sets the bar maximum, and currentPosition is measured in the same units.
        int size = Integer.parseInt(info.size);
        mProgressBar.setMax(size);
        mProgressBar.setProgress(info.currentPosition);
        // Shows the progress text when one is set, and the package size otherwise.
        mGameSize.setText(info.downloadPress != null ? info.downloadPress : info.packageSize);
        switch (info.currentState) {
            case DownloadManager.STATE_NONE:
                mDownloadState.setText("下载");
                // In the not-started state, the bar is reset to empty whatever currentPosition
                // holds.
                mProgressBar.setProgress(0);
                break;
            case DownloadManager.STATE_WAITING:
                mDownloadState.setText("等待中");
                break;
            case DownloadManager.STATE_DOWNLOADING:
                // The long multiply avoids int overflow for large files. Example: 2,500,000 of
                // 10,000,000 gives 250,000,000 / 10,000,000 = 25%. A size of zero shows 0% instead
                // of dividing by zero.
                mDownloadState.setText(size > 0 ? (int) (info.currentPosition * 100L / size) + "%" : "0%");
                break;
            case DownloadManager.STATE_PAUSE:
                mDownloadState.setText("继续");
                break;
            case DownloadManager.STATE_SUCCESS:
                mDownloadState.setText("安装");
                // The finished and installed states fill the bar completely.
                mProgressBar.setProgress(size);
                break;
            case DownloadManager.STATE_ERROR:
                mDownloadState.setText("重试");
                break;
            case DownloadManager.STATE_INSTALLED:
                mDownloadState.setText("打开");
                mProgressBar.setProgress(size);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_state:
                // The action follows the same state that chose the label: waiting or active
                // downloads pause; new, paused or failed ones start; finished ones install from
                // filePath; installed ones launch by package name.
                switch (mData.currentState) {
                    case DownloadManager.STATE_WAITING:
                    case DownloadManager.STATE_DOWNLOADING:
                        DownloadManager.getInstance().pauseDownload(mData);
                        break;
                    case DownloadManager.STATE_NONE:
                    case DownloadManager.STATE_PAUSE:
                    case DownloadManager.STATE_ERROR:
                        DownloadManager.getInstance().startDownload(mData, mActivity);
                        break;
                    case DownloadManager.STATE_SUCCESS:
                        DownloadManager.getInstance().installApk(mData.filePath);
                        break;
                    case DownloadManager.STATE_INSTALLED:
                        SystemUtils.launchApp(mActivity, mData.packageName);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.download_delete:
                // The confirmation dialog receives this holder.
                DialogUtils.showDeleteApkConfirm(mActivity, this);
                break;
            default:
                break;
        }
    }

    /**
     * 删除下载任务与安装包，并从列表中移除
     */
    public void deleteApk() {
        // The bound record is captured once, so every deletion step and the adapter removal act on
        // the same object.
        DownloadInfo info = mData;
        DownloadManager.getInstance().deleteDownload(info);
        MyDbDao.getInstance().deleteDownload(info);
        mContentView.clearAnimation();
        mContentView.setVisibility(View.GONE);
        // Without an adapter, the task and its database entry are still deleted, but the row stays
        // in the list.
        if (mAdapter != null) {
            mAdapter.removeHolder(info);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadStateChanged(final DownloadInfo downloadInfo) {
        // State changes and progress changes redraw the row the same way.
        onDownloadChanged(downloadInfo);
    }

    @Override
    public void onDownloadProgressChanged(final DownloadInfo downloadInfo) {
        onDownloadChanged(downloadInfo);
    }

    private void onDownloadChanged(final DownloadInfo downloadInfo) {
        // Views are touched only on the UI thread, whatever thread the manager calls back on.
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 行可能已换绑到别的下载
                if (downloadInfo != null && downloadInfo == mData) {
                    updateUi(downloadInfo);
                }
            }
        });
    }
}
