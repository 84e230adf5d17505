/*
 * Base for RecyclerView holders that keep their root view, their bound data and an Activity.
 * setData stores the data and Activity and runs initView for non-null data, but never calls
 * refreshView, which is left to callers.
 */
package com.zalbetro.game.ui.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ReyBaseHolder<T> extends RecyclerView.ViewHolder{
    public View convertView;
    public T mData;
    public int isOnclik=0;
    public Activity mActivity;

    public ReyBaseHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;

    }

    /**
     * 子类必须重写的abstract方法
     */
    public abstract void initView();

    public abstract void refreshView();

    /**
     * 此方法解耦： 数据与View 具体什么类型的数据由子类决定
     *  数据装配Data
     */
    public void setData(T mData, Activity activity) {
        this.mData = mData;
        this.mActivity = activity;
        if (mData != null) {
            initView();
        }

    }
}
