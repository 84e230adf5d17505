/*
 * Backs the download manager list with DownloadInfo entries, binding each row through a
 * DownloadHolder that can remove its own entry. Removal goes through removeHolder, which drops the
 * entry from the shared list and asks the activity to refresh its counts.
 */
package com.zalbetro.game.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.ui.activity.DownloadManagerActivity;
import com.zalbetro.game.ui.holder.DownloadHolder;

import java.util.List;

public class DownLoadAdapter extends BaseAdapter implements View.OnClickListener {

    DownloadManagerActivity gameManagerActivity;
    List<DownloadInfo> mSavedDownloadInfo;

    public DownLoadAdapter(List<DownloadInfo> savedDownloadInfo, DownloadManagerActivity manaager) {

        this.mSavedDownloadInfo = savedDownloadInfo;
        gameManagerActivity = manaager;
    }

    /**
     * Swaps the backing list by reference and triggers no redraw here.
     */
    public void setLists(List<DownloadInfo> downloadInfo) {
        this.mSavedDownloadInfo = downloadInfo;
    }

    @Override
    public int getCount() {
        return mSavedDownloadInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        DownloadHolder homeHolder;
        // A new holder supplies its own view, and a recycled view is cast from its tag, so each
        // recycled view's tag must be its DownloadHolder.
        if (convertView == null) {
            homeHolder = new DownloadHolder();
            convertView = homeHolder.convertView;

        } else {
            homeHolder = (DownloadHolder) convertView.getTag();
        }


        homeHolder.setData(mSavedDownloadInfo.get(position), gameManagerActivity);
        // The adapter is passed on every bind so the holder can call removeHolder.
        homeHolder.setDowcloadAdapter(this);
        return convertView;
    }


    @Override
    public void onClick(View v) {

    }

    public void removeHolder(DownloadInfo info) {
        // Removes the first entry equal to info from the list this adapter shows, then calls the
        // activity's updataTob.
        mSavedDownloadInfo.remove(info);
        gameManagerActivity.updataTob();
    }
}
