package com.zalbetro.game.ui.holder;

import android.app.Activity;
import android.view.View;

/**
 * 类似于BaseAdapter
 * 可为每一个item布局提供一个holder类 每一个holder里都有一些视图，只需要一个convertView就可以
 * 提供item布局的实例化和数据的绑定
 */
public abstract class BaseHolder<T>
{

    public T mData;
    public Activity mActivity;
    public View convertView;

    //当前类 实例化的时候 自动执行 initView方法
    public BaseHolder()
    {
        //完成item布局的实例化
        convertView = initView();

        // The holder is stored on its view so an adapter can recover it from a reused convertView.
        convertView.setTag(this);
    }


    //实例化item布局  抽象的  由类型不同的子类决定
    public abstract View initView();

    //绑定数据
    public void setData(T data)
    {
        mData = data;

        //根据mData中当前item对应的 数据 实例  利用数据 给 item布局中的试图 赋值  就是数据绑定了
        if (mData != null)
        {
            refreshView();
        }
    }

    /**
     * Only this overload sets mActivity. Both overloads skip refreshView for null data.
     */
    public void setData(T data, Activity activity)
    {
        mData = data;
        mActivity = activity;
        //根据mData中当前item对应的 数据 实例  利用数据 给 item布局中的试图 赋值  就是数据绑定了
        if (mData != null)
        {
            refreshView();
        }
    }

    //利用数据给item中的试图赋值
    public abstract void refreshView();

}
