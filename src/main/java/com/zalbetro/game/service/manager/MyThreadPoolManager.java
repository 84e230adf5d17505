/*
 * Runs download tasks on one shared pool of three threads with an unbounded queue, so any task
 * after the third waits instead of being rejected.
 */
package com.zalbetro.game.service.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载任务的线程池
 */
public class MyThreadPoolManager {
    private static final MyThreadPoolManager INSTANCE = new MyThreadPoolManager();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    private MyThreadPoolManager() {
    }

    public static MyThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** 取消排队中的任务，取消了就返回 true；正在执行的任务由它自己根据状态停止 */
    public boolean cancel(Runnable task) {
        // Only tasks still in the queue can be removed. The same Runnable instance given to
        // execute must be passed, and null returns false.
        return remove(task);
    }

    public boolean remove(Runnable task) {
        return task != null && executor.remove(task);
    }
}
