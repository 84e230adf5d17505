/*
 * Binds a list of notice results to list rows, showing each notice's title and content in black
 * while its look flag is 0 and in the hint colour otherwise. Each call to getView inflates and
 * fills a fresh row. The context given to the constructor is used only to read those colours;
 * inflation goes through UiUtils.getContext(). The list must be non-null, since getCount reads its
 * size directly.
 */
package com.zalbetro.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.NoticeInfoBean;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.List;

public class MyNoticeAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Notices in display order, shared with the caller; getView indexes it by row position.
     */
    List<NoticeInfoBean.Result> mNoticeBeanList;

    @Override
    public void onClick(View v) {

    }

    public MyNoticeAdapter(Context context, List<NoticeInfoBean.Result> mlist) {
        mNoticeBeanList = mlist;
        myContext = context;
    }

    @Override
    public int getCount() {
        return mNoticeBeanList.size();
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
        // The passed-in convertView is never read, so each call builds and binds a whole new row;
        // the holder stored as the tag is not read back anywhere.
        View viewHome = View.inflate(UiUtils.getContext(), R.layout.item_my_notice, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.notice_title = viewHome.findViewById(R.id.title_text);
        viewHolder.notice_content = viewHome.findViewById(R.id.content_text);
        viewHolder.notice_title.setText(mNoticeBeanList.get(position).getMessageTitle());
        viewHolder.notice_content.setText(mNoticeBeanList.get(position).getMessageContent());
        // Only a look flag of exactly 0 gives black text; every other value, for example 1, gives
        // the hint colour.
        if (mNoticeBeanList.get(position).getLookFlag() == 0) {
            viewHolder.notice_title.setTextColor(myContext.getResources().getColor(R.color.black));
            viewHolder.notice_content.setTextColor(myContext.getResources().getColor(R.color.black));
        } else {
            viewHolder.notice_title.setTextColor(myContext.getResources().getColor(R.color.hint_color));
            viewHolder.notice_content.setTextColor(myContext.getResources().getColor(R.color.hint_color));
        }

        viewHome.setTag(viewHolder);
        return viewHome;
    }

    /**
     * Used only for getResources() when picking text colours, so it must be set before the first
     * getView.
     */
    private Context myContext;

    class ViewHolder {
        TextView notice_title;
        TextView notice_content;

    }
}
