/*
 * Plain-style row for an associated search result. It inflates a layout that holds only a name
 * view and shows the result's game name there on each bind.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.SearchGamesBean;
import com.zalbetro.game.service.utils.UiUtils;

/**
 * 关联游戏-普通style
 */

public class AssociationHolder extends BaseHolder<SearchGamesBean.Result> {

    private TextView mGameName;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.item_association_other, null);
        mGameName = view.findViewById(R.id.game_name);
        return view;
    }

    @Override
    public void refreshView() {
        mGameName.setText(mData.getGAME_NAME());
    }
}
