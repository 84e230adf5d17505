/*
 * Binds one game to a grid cell that shows its icon, name, material id and phrase. initView
 * inflates the cell and looks up its four views, and refreshView copies the current mData fields
 * into them.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.RecomentGamesBeanHZ;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.UiUtils;

public class SearchGirdItemHolder extends BaseHolder<RecomentGamesBeanHZ.Result> implements View.OnClickListener {
    /**
     * 游戏图标
     */
    private ImageView mGameIcon;
    /**
     * 游戏名字
     */
    private TextView mGameName;
    /**
     * 游戏ID
     */
    private TextView mGameID;
    /**
     * 游戏渠道
     */
    private TextView mGameQudao;
    @Override
    public View initView() {
        // Inflated with the context from UiUtils and no parent view.
        View rootView=View.inflate(UiUtils.getContext(), R.layout.item_pay_gridview_item,null);
        mGameIcon = rootView.findViewById(R.id.game_card_bg);
        mGameName = rootView.findViewById(R.id.game_name);
        mGameID = rootView.findViewById(R.id.game_id);
        mGameQudao = rootView.findViewById(R.id.qudao_text);

        return rootView;
    }

    @Override
    public void refreshView() {
        // The empty-string prefix turns the icon value into a String before the image is loaded.
        ImageUtils.setNormalImage(""+mData.getGAME_ICON(),mGameIcon);
        mGameName.setText(mData.getGAME_NAME());
        mGameID.setText(mData.getGAME_MATERIAL_ID());
        mGameQudao.setText(mData.getGAME_PHRASE());

    }
    @Override
    public void onClick(View view) {

    }
}
