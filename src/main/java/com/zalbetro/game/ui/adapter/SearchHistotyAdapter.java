/*
 * Lists saved search texts and adds one trailing clear row. The row count and view type both come
 * from the list size: records fill positions 0 to size-1, and the clear row sits at position size.
 * Tapping the clear row empties the database through the DAO, empties the shared list, then
 * refreshes the list view.
 */
package com.zalbetro.game.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.SearchHistoryInfo;
import com.zalbetro.game.service.db.MyDbDao;
import com.zalbetro.game.service.utils.UiUtils;

import java.util.List;

/**
 * 搜索历史：每条记录一行，有记录时最后多一行“清空搜索记录”（position == 记录数），点它清空数据库里的历史
 */
public class SearchHistotyAdapter extends BaseAdapter {

    private static final int TYPE_HISTORY = 0;
    private static final int TYPE_CLEAN = 1;

    private List<SearchHistoryInfo> mList;
    private MyDbDao mDao;

    public SearchHistotyAdapter(List<SearchHistoryInfo> list, MyDbDao dao) {
        mList = list;
        mDao = dao;
    }

    @Override
    public int getCount() {
        // Example: 3 records give 4 rows, the fourth being the clear row; 0 records give 0 rows,
        // so the clear row never appears on its own.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The clear row has no backing record, so it returns null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView recycle clear rows and history rows separately, so each
        // convertView matches the layout it is reused for.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < mList.size() ? TYPE_HISTORY : TYPE_CLEAN;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_CLEAN) {
            if (convertView == null) {
                convertView = UiUtils.inflateView(R.layout.item_search_history_clean);
            }
            // The listener is set again on every bind, including on a recycled view.
            convertView.findViewById(R.id.search_history_clean).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDao.clean();
                    // Clearing the same list object that getCount reads makes the count drop to 0
                    // on the refresh; the caller's list is emptied too.
                    mList.clear();
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
        if (convertView == null) {
            convertView = UiUtils.inflateView(R.layout.item_search_history);
        }
        TextView text = convertView.findViewById(R.id.search_history_text);
        text.setText(mList.get(position).getSearchtext());
        return convertView;
    }
}
