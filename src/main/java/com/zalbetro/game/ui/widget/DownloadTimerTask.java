/*
 * Polls the server on a timer for a game's priority download URL and reports the outcome through
 * PriorityListener. startTimer hands a TimerTask to MyTimeTask, and each run posts TIMER to
 * mHandler, which sends the findGameDetailByHzGame request for gameid and sourceNoId.
 * refreshGameDetailByHzGame reports a usable URL and stops polling, while the handler gives up
 * with "false" once the retry limit is reached.
 */
package com.zalbetro.game.ui.widget;

import android.os.Handler;
import android.os.Message;

import com.zalbetro.game.constant.Constant;
import com.zalbetro.game.service.bean.GameDetailByHzGameBean;
import com.zalbetro.game.service.utils.MyTimeTask;
import com.zalbetro.game.service.utils.ProxyUtils;

import java.util.TimerTask;

public class DownloadTimerTask {

    //时间控件
    public MyTimeTask mytask;
    //已请求次数
    public int count = 0;
    //时间间隔
    public int mIntervalTime = 1*60*1000;
    //标识
    public static final int TIMER = 999;

    //切换优先渠道监听
    private PriorityListener mylistener;

    public int gameid;
    public String sourceNoId;

    public DownloadTimerTask(int gameId, String SourceNoId, PriorityListener listener) {
        this.mylistener = listener;
        this.gameid = gameId;
        this.sourceNoId = SourceNoId;
    }

    //计时控件用到的hanlder
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    // count holds the number of requests already sent. Messages with count 0 to 5
                    // send six requests, and the seventh message, with count 6, reports "false"
                    // and stops. startTimer does not reset count.
                    if (count > 5) {
                        mylistener.refreshPriorityUI("false");
                        stopTimer();
                    } else {
                        ProxyUtils.getHttpProxy().findGameDetailByHzGame(DownloadTimerTask.this, "/hzGame/findGameDetailByHzGame_nSess", Constant.appParentId, Constant.appParentUserType,gameid, sourceNoId);
                        count++;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //计时器用的timetask
    public TimerTask timetask = null;

    //开始计时
    public void startTimer() {
        timetask = new TimerTask() {

            @Override
            public void run() {
                // 通知主线程发起请求
                mHandler.sendEmptyMessage(TIMER);
            }
        };

        mytask = new MyTimeTask(mIntervalTime, timetask);
        mytask.start();
    }

    //停止计时
    public void stopTimer() {
        if (mytask != null) {
            mytask.stop();
        }
        // Drops any TIMER message already queued, so no request is sent after stopping.
        mHandler.removeCallbacksAndMessages(null);

    }


    //刷新优先渠道
    private void refreshGameDetailByHzGame(GameDetailByHzGameBean bean) {
        if (bean.getOpcode().equals("0")) {
            // A URL of six characters or fewer is ignored and polling continues.
            if (bean.getGameUrl() != null && bean.getGameUrl().length() > 6) {
                mylistener.refreshPriorityUI(bean.getGameUrl());
                stopTimer();
            }
        }

    }


    public interface PriorityListener {
        void refreshPriorityUI(String gameUrl);
    }


}
