/*
 * Action bar of a game detail page with a download button and a recharge button. refreshView shows
 * the first result's game size on the download button and attaches both click listeners, so taps
 * do nothing until data has been bound. A download tap opens DownloadQudaoChooseDialog with the
 * whole result list. A recharge tap opens RechargeQudaoChooseDialog with the first result only.
 * Both dialogs get the stored app id.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.widget.DownloadQudaoChooseDialog;
import com.zalbetro.game.ui.widget.RechargeQudaoChooseDialog;

import java.util.List;

/**
 * 立即充值-立即下载
 */

public class DetailActionHolder extends BaseHolder<List<GameDetailBeanHZ.Result>>
        implements View.OnClickListener, DownloadManager.DownloadObserver {

    private String mAppId;
    private TextView mRecharge;
    private TextView mTvDownload;
    private ProgressBar  download_bt;

    @Override
    public View initView() {
        View view = UiUtils.inflateView(R.layout.layout_detail_download);
        download_bt = view.findViewById(R.id.gamedetail_immediately_download);
        mTvDownload = view.findViewById(R.id.download);
        mRecharge = view.findViewById(R.id.recharge);
        return view;
    }

    @Override
    public void refreshView() {
        mTvDownload.setOnClickListener(this);
        mRecharge.setOnClickListener(this);
        // The list must hold at least one result. For example, a size of "120M" shows "120M
        // 立即下载".
        mTvDownload.setText(mData.get(0).getGAME_SIZE() + "  立即下载");



    }

    /**
     * Must be called before a tap, or both dialogs receive a null app id.
     */
    public void setAppId(String appId) {
        mAppId = appId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download://游戏下载
                // mActivity is set only by the two-argument setData, so binding through the
                // one-argument form leaves it null here.
                new DownloadQudaoChooseDialog(mActivity, mData, mAppId).showBottomView(true);
                break;

            case R.id.recharge://充值
                new RechargeQudaoChooseDialog(mActivity, mAppId, mData.get(0).getGAME_NAME(), mData.get(0)).showBottomView(true);


                break;
            default:
                break;
        }
    }




    @Override
    public void onDownloadStateChanged(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadProgressChanged(DownloadInfo downloadInfo) {

    }

}
