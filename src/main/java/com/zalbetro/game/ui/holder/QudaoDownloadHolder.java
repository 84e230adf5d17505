/*
 * Shows one recharge channel for a game: its icon, name, first and repeat discounts, and a button
 * that drives that channel's build of the game through DownloadManager. setGameName has to be
 * called before refreshView or a tap, because its name, icon and size fill the temporary record
 * from which a DownloadInfo is made. A tap either starts, pauses, installs or launches the
 * download through onDownloadManagerState, or, when the channel has no URL yet, asks the server to
 * build a package and polls through RepeatedRequests until a URL arrives. Download callbacks reach
 * updateUi on the UI thread.
 */
package com.zalbetro.game.ui.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.ApplyGamePackageBean;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.SystemUtils;
import com.zalbetro.game.service.utils.ToastUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.widget.DownloadTimerTask;
import com.zalbetro.game.ui.widget.PackageHintDialog;

/**
 * 此类
 * 充值渠道下载游戏用
 */
public class QudaoDownloadHolder extends BaseHolder<SourceByGameBean.Reault> implements View.OnClickListener, DownloadManager.DownloadObserver {
    private ProgressBar download_bt;
    private TextView mTvDownload;
    private TextView mAgainDiscount;
    private TextView mFirstDiscount;
    private TextView mRechargeGameName;
    private ImageView mQudaoIcon;
    
    private String gameName;
    private String gameIcon;
    private String gameSize;

    
    public PackageHintDialog dialog;
    public DownloadTimerTask timerTask;
    private RelativeLayout myDownload;
    private RelativeLayout myHintText;
    /**
     * True after each refresh and false after each tap, so a row that is merely rebound in the
     * error state shows the retry label without a toast or a browser launch.
     */
    private boolean isOnce = false;
    /**
     * Key for this row's saved download and its session polling flag: the row id and channel id
     * joined as text, so row 12 with channel 3 gives "123".
     */
    private String myOnlyID;

    @Override
    public View initView() {
        View view = UiUtils.inflateView(R.layout.item_download_qudao);
        download_bt = view.findViewById(R.id.gamedetail_immediately_download);
        mTvDownload = view.findViewById(R.id.download);
        mQudaoIcon = view.findViewById(R.id.qudao_icon);
        mRechargeGameName = view.findViewById(R.id.recharge_game_name);
        mFirstDiscount = view.findViewById(R.id.first_discount);
        mAgainDiscount = view.findViewById(R.id.again_discount);
        myHintText = view.findViewById(R.id.hintLayout_text);
        myDownload = view.findViewById(R.id.qudaoDownload_button);
        // Both download callbacks ignore events for other items: the saved download under myOnlyID
        // (whose package name becomes the installed one at state 6), or one with this id and channel.
        DownloadManager.getInstance().registerObserver(this);// 注册观察者
        return view;
    }
    
    /**
     * @param gameName 游戏名称
     * @param gameIcon 游戏icon
     * @param gameSize 游戏大小
     */
    public void setGameName(String gameName,String gameIcon,String gameSize){
        this.gameName  = gameName;
        this.gameIcon = gameIcon;
        this.gameSize = gameSize;
    }

    @Override
    public void refreshView() {
            // Set here so that updateUi, called further down, stays silent for a download that had
            // already failed before this rebind.
            isOnce = true;
            mTvDownload.setOnClickListener(this);
            ImageUtils.setNormalImage(""+mData.getSourceIcon(), mQudaoIcon);
            mRechargeGameName.setText(mData.getSourceName());
            mFirstDiscount.setText(mData.getSourceFirstDiscount()+ "折");
            mAgainDiscount.setText(mData.getSourceAgainDiscount()+ "折");
            myOnlyID = String.valueOf(mData.getGameRowId())+String.valueOf(mData.getBasisSourceId());
            // A whitelisted channel with no URL yet gets the hint text instead of the button.
            if(mData.getWhiteListFlag().equals("1") && mData.getGameUrl().equals("")){//在白名单中按钮显示
                myHintText.setVisibility(View.VISIBLE);
                myDownload.setVisibility(View.GONE);
            }else{
                // Without a source number neither a package request nor a download can be made, so
                // only the hint is shown.
                if(mData.getHzSourceNoId() != null){
                    myHintText.setVisibility(View.GONE);
                    myDownload.setVisibility(View.VISIBLE);
                    DownloadInfo info = DownloadManager.getInstance().mSavedDownloadInfo.get(myOnlyID);
                    // With nothing saved under myOnlyID, a fresh DownloadInfo is built from the
                    // setGameName values and this channel so updateUi has a state to draw.
                    if (info == null) {
                        GameDetailBeanHZ.Result tempResult = new GameDetailBeanHZ().new Result();
                        tempResult.setGAME_NAME(gameName);
                        tempResult.setGAME_SIZE(gameSize);
                        tempResult.setGAME_ICON(gameIcon);
                        tempResult.setGAME_URL(mData.getGameUrl());
                        tempResult.setGAME_ROW_ID(""+mData.getGameRowId());
                        // The channel id goes into the pack-name slot; it is the same id that
                        // updateUi and the observer callbacks compare against packageName.
                        tempResult.setHZ_GAME_PACK_NAME(""+mData.getBasisSourceId());
                        info = DownloadInfo.createFromAppInfo(tempResult);
                        //判断数据正常之后显示"立即获取"按钮与提示内容
                        if(mData.getGameUrl().equals("") && mData.getExtractOrderFlag() ==1){//需要自己领取订单
                            myHintText.setVisibility(View.VISIBLE);
                            myDownload.setVisibility(View.GONE);
                        }
                        // Like the order-taking case just above (URL empty and extract flag 1), a
                        // packageFlag of "false" hides the button behind the hint. Both checks
                        // apply only when nothing was saved under myOnlyID.
                        if (mData.getPackageFlag().equals("false")) {//需要手动打包
                            myHintText.setVisibility(View.VISIBLE);
                            myDownload.setVisibility(View.GONE);
                        }
                    }
                    updateUi(info);
                    // A polling flag left in the session by RepeatedRequests means a package build
                    // is still running, so the state text is overridden with the packing label.
                    if(mData.getGameUrl().equals("") && SessionUtils.isLunXunID(myOnlyID)){
                        mTvDownload.setText("打包中");  
                    }
                }else{//没有获取到数据按钮显示
                    myHintText.setVisibility(View.VISIBLE);
                    myDownload.setVisibility(View.GONE);
                }
            }
    }
    
    private void updateUi(DownloadInfo downloadInfo) {
        // && binds tighter than ||, so this passes for the saved record itself, or for any record
        // whose id and packageName both match this row's game and channel.
        if (downloadInfo == DownloadManager.getInstance().mSavedDownloadInfo.get(myOnlyID) || downloadInfo.id.equals(""+mData.getGameRowId()) && downloadInfo.packageName.equals(""+mData.getBasisSourceId())) {
            int state = downloadInfo.currentState;// 获取最新状态
            int progress = downloadInfo.currentPosition;// 当前进度信息
            // downloadInfo.size must be a decimal integer string. It sets the bar's range so that
            // currentPosition can be drawn directly.
            download_bt.setMax(Integer.parseInt(downloadInfo.size));// 最大值
            // Restores the listener that onDownloadManagerState and onClick clear while a request
            // is in flight.
            mTvDownload.setOnClickListener(this);
            switch (state) {
            case DownloadManager.STATE_NONE:
                mTvDownload.setText("下载");
                download_bt.setProgress(0);
                mTvDownload.setBackgroundColor(UiUtils.getColor(R.color.trans));
                break;
            case DownloadManager.STATE_WAITING:
                mTvDownload.setText("等待中");
                break;
            case DownloadManager.STATE_DOWNLOADING:
                // 下载进度
                String strPro = (int) ((((float) progress) / (Long.parseLong(downloadInfo.size))) * 100) + "%";
                // The percentage is position over size, truncated: 2500 of 10000 gives
                // (int)(0.25*100), shown as "25%".
                mTvDownload.setText(strPro);
                download_bt.setProgress(progress);
                break;
            case DownloadManager.STATE_PAUSE:
                download_bt.setProgress(progress);
                mTvDownload.setText("继续");
                break;
            case DownloadManager.STATE_SUCCESS:
                mTvDownload.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.gamedeatil_download_text_bg));
                mTvDownload.setText("安装");
                break;
            case DownloadManager.STATE_ERROR:
                // After the retry label is set, and only when isOnce is false, isErrWeb chooses
                // between a support toast and a toast plus opening downloadUrl in the browser
                // through ACTION_VIEW.
                mTvDownload.setText("重试");
                mTvDownload.setBackgroundColor(UiUtils.getColor(R.color.trans));
                
                //错误信息显示
                if(!isOnce && downloadInfo.isErrWeb ){
                    ToastUtils.custom( "游戏下载失败，请联系客服");
                }
                if(!downloadInfo.isErrWeb && !isOnce){
                    ToastUtils.custom("请打开浏览器进行下载");
                    Uri uri = Uri.parse(downloadInfo.downloadUrl); 
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri); 
                    mActivity.startActivity(intent); 
                }
                break;
            case DownloadManager.STATE_INSTALLED:
                mTvDownload.setText("打开");
                // Filling the bar to size shows a full bar for an installed game even if no
                // progress was recorded.
                download_bt.setProgress(Integer.parseInt(downloadInfo.size));
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.download:
            // Lets a failure caused by this tap surface as a toast or a browser hand-off in
            // updateUi.
            isOnce = false;
            if(mData.getHzSourceNoId() != null){
                  if(mData.getGameUrl().equals("")){//可以手动打包
                      // Flag 2 means the channel can be packaged on request. The label switches to
                      // packing, and clicks stay off until a server response or a polling result
                      // restores them.
                      if(mData.getExtractOrderFlag()==2){
                          mTvDownload.setText("打包中");
                          mTvDownload.setOnClickListener(null);
                          // This holder is passed as the request's receiver, together with the
                          // game, source number and channel ids.
                          ProxyUtils.getHttpProxy().applyGamePackage(this,
                                  "/hzGame/applyGamePackage_nSess", Constant.appParentId, Constant.appParentUserType,
                                  mData.getGameRowId(),mData.getHzSourceNoId(),mData.getBasisSourceId());
                      }else{//不可以手动打包
                          ToastUtils.custom("请联系客服，开通渠道");
                      }
                  }else{//直接加入下载
                      onDownloadManagerState(mData.getGameUrl());
                  }
            }else{
                ToastUtils.custom("请联系客服，开通渠道");
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * 点击下载按钮所走的方法
     * @param url
     */
    public void onDownloadManagerState(String url){
        GameDetailBeanHZ.Result tempResult = new GameDetailBeanHZ().new Result();
        tempResult.setGAME_NAME(gameName);
        tempResult.setGAME_SIZE(gameSize);
        tempResult.setGAME_ROW_ID(String.valueOf(mData.getGameRowId()));
        tempResult.setGAME_ICON(gameIcon);
        tempResult.setGAME_URL(url);
        tempResult.setHZ_GAME_PACK_NAME(""+mData.getBasisSourceId());
        // The saved record, when present, supplies the current state that picks the branch below;
        // otherwise the state comes from a record built from tempResult.
        DownloadInfo info = DownloadManager.getInstance().mSavedDownloadInfo.get(myOnlyID);
        if (info == null) {
            info = DownloadInfo.createFromAppInfo(tempResult);
        }
        int state = info.currentState;
        // Install and launch bring no state callback that would restore the listener, so they keep it.
        if (state != DownloadManager.STATE_SUCCESS && state != DownloadManager.STATE_INSTALLED) {
            mTvDownload.setOnClickListener(null);
        }
        // Downloading or waiting pauses; none, error or pause starts the download; success
        // installs the file at filePath; installed launches the app by packageName. Each
        // DownloadManager call takes tempResult, not the saved record.
        switch (state) {
        case DownloadManager.STATE_DOWNLOADING:
        case DownloadManager.STATE_WAITING:
            DownloadManager.getInstance().pauseDownload(tempResult);
            break;
        case DownloadManager.STATE_NONE:
        case DownloadManager.STATE_ERROR:
            DownloadManager.getInstance().startDownload(tempResult,mActivity);
            break;
        case DownloadManager.STATE_SUCCESS:
            DownloadManager.getInstance().installApk(info.filePath);
            break;
        case DownloadManager.STATE_INSTALLED:
            SystemUtils.launchApp(mActivity, info.packageName);
            break;
        case DownloadManager.STATE_PAUSE:
            DownloadManager.getInstance().startDownload(tempResult,mActivity);
            break;
        default:
            break;
        }
    }
    
    /**
     * 手动打包数据返回 
     */
    private void refreshApplyGamePackage(ApplyGamePackageBean bean){
        if(bean !=null){
            // Opcode "0" with a URL downloads at once. Opcode "0" without a URL, "6034" (build in
            // progress) and a null bean all fall back to polling.
            if(bean.getOpcode().equals("0")){//说明立即下载成功
                if(bean.getGameUrl() !=null){//不需要重新请求
                    // Keeping the URL on mData makes later refreshes and taps take the
                    // direct-download path instead of requesting a package again.
                    mData.setGameUrl(bean.getGameUrl());
                    onDownloadManagerState(bean.getGameUrl());
                }else{
                    SessionUtils.putLunXunID(myOnlyID, "1");//正在轮询的id
                    RepeatedRequests();//开启重复请求
                }
            }else if(bean.getOpcode().equals("6034")){//订单正在打包中
                SessionUtils.putLunXunID(myOnlyID, "1");//正在轮询的id
                RepeatedRequests();//开启重复请求
            }else if(bean.getOpcode().equals("6035")){//不可以点击立即获取
                ToastUtils.custom(bean.getReason());
                myHintText.setVisibility(View.VISIBLE);
                myDownload.setVisibility(View.GONE);
            }else if(bean.getOpcode().equals("7000")){//不可以点击立即获取
                ToastUtils.custom(bean.getReason());
                mTvDownload.setText("下载");
                mTvDownload.setOnClickListener(this);
            }
        }else{
            SessionUtils.putLunXunID(myOnlyID, "1");//正在轮询的id
            RepeatedRequests();//开启重复请求
        }
    }
    
    /**
     * 重复轮询请求URL
     */
    public void RepeatedRequests(){
        // A new dialog and timer are created on every call, replacing the public fields. The
        // dialog stays up until the timer reports back.
        dialog = new PackageHintDialog(mActivity);
        dialog.show();
        
        timerTask = new DownloadTimerTask(mData.getGameRowId(),mData.getHzSourceNoId(),new DownloadTimerTask.PriorityListener() {
            @Override
            public void refreshPriorityUI(String url) {
                // The callback text "false" means no package came through, so the button is
                // restored; any other value is taken as the download URL.
                if(url.equals("false")){
                    mTvDownload.setText("下载");
                    mTvDownload.setOnClickListener(QudaoDownloadHolder.this);
                }else{
                    onDownloadManagerState(url);
                }
                // Cleared on either outcome, so a later refreshView stops showing the packing
                // label.
                SessionUtils.clearLunXunID(myOnlyID);
                dialog.cancel();
            }
        });
        timerTask.startTimer();
    }

    /**
     * 下载状态发生变化会调用此方法
     */
    @Override
    public void onDownloadStateChanged(final DownloadInfo downloadInfo) {
        // The same filter as in updateUi runs before posting, so events for other rows never queue
        // UI work; updateUi checks again on the UI thread.
        if (downloadInfo == DownloadManager.getInstance().mSavedDownloadInfo.get(myOnlyID) || downloadInfo.id.equals(""+mData.getGameRowId()) && downloadInfo.packageName.equals(""+mData.getBasisSourceId())) {
            // Posted because Android views may only be changed on the UI thread.
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUi(downloadInfo);
                }
            });
        }
    }

    
    /**
     * 下载过程中的进度发生变化会调用此方法
     */
    @Override
    public void onDownloadProgressChanged(final DownloadInfo downloadInfo) {
        // Progress events take the same filtered, posted path as state changes, so the percentage
        // and the bar are redrawn through updateUi.
        if (downloadInfo == DownloadManager.getInstance().mSavedDownloadInfo.get(myOnlyID) || downloadInfo.id.equals(""+mData.getGameRowId()) && downloadInfo.packageName.equals(""+mData.getBasisSourceId())) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUi(downloadInfo);
                }
            });
        }
    }

}
