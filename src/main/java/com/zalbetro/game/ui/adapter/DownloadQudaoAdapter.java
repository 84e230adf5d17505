/*
 * Lists the download sources of one game, with one freshly built QudaoDownloadHolder per source.
 * Every row shows the same game name, icon and size, taken from the first element of hzresult,
 * plus the data of its own source entry.
 */
package com.zalbetro.game.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.bean.SourceByGameBean;
import com.zalbetro.game.ui.holder.QudaoDownloadHolder;

import java.util.List;

public class DownloadQudaoAdapter extends BaseAdapter {
    List<SourceByGameBean.Reault> result;
    List<GameDetailBeanHZ.Result> hzresult;
    Activity context;


    public DownloadQudaoAdapter(Activity context, List<SourceByGameBean.Reault> result, List<GameDetailBeanHZ.Result> hzresult) {
        this.context = context;
        this.result = result;
        this.hzresult = hzresult;

    }

    @Override
    public int getCount() {
        // The row count follows result only; hzresult must still hold at least one element, or
        // getView fails.
        return result.size();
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
        // convertView is ignored, so every call builds a new holder and view.
        QudaoDownloadHolder holder = new QudaoDownloadHolder();
        holder.setGameName(hzresult.get(0).getGAME_NAME(),
                hzresult.get(0).getGAME_ICON()
                ,hzresult.get(0).getGAME_SIZE());
        holder.setData(result.get(position), context);
        return holder.convertView;
    }

}
