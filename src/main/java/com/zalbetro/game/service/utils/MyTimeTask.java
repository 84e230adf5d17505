/*
 * Runs one TimerTask on a Timer's background thread, first at once and then every period
 * milliseconds until stop; a TimerTask can be scheduled only once, so start is called once per
 * instance.
 */
package com.zalbetro.game.service.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 按固定周期重复执行一个 TimerTask
 */
public class MyTimeTask {
    private final int period;
    private final TimerTask task;
    private Timer timer;

    public MyTimeTask(int period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        timer = new Timer();
        timer.schedule(task, 0, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
