/*
 * Binds one game card in a horizontal RecyclerView list and opens the game detail screen when the
 * card is tapped. The constructor looks up the views once and styles the icon. setData stores the
 * game and context and calls refreshView only for non-null data, and onClick reads the stored game
 * to build the detail request.
 */
package com.zalbetro.game.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.label.library.LabelView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.ui.activity.GameDetailActivityNew;
import com.zalbetro.game.ui.widget.RoundImageView;

public class RecyRemHolder extends RecyclerView.ViewHolder implements DownloadManager.DownloadObserver, View.OnClickListener {
    public FirstPageBean.GameMap mData;
    public Context mActivity;
    private RoundImageView mGameIcon;
    private TextView mGameName;
    private TextView mGameZhekou;
    private LabelView mGameZhekouLabel;

    public RecyRemHolder(View itemView) {
        super(itemView);
        mGameIcon = itemView.findViewById(R.id.game_card_bg);
        // Sets the icon's type to 1 and a corner radius of 30 on the RoundImageView before any
        // image is loaded.
        mGameIcon.setType(1);
        mGameIcon.setmBorderRadius(30);
        mGameName = itemView.findViewById(R.id.game_name);
        mGameZhekou = itemView.findViewById(R.id.game_zhekou);
        mGameZhekouLabel = itemView.findViewById(R.id.game_icon);
    }

    public void setData(FirstPageBean.GameMap data, Context mActivity) {
        this.mData = data;
        this.mActivity = mActivity;
        // A null game skips refreshView, so the views keep whatever the previous binding left in
        // them.
        if (mData != null) {
            refreshView();
        }
    }

    public void refreshView() {
        // Listeners are set on every bind, and each call replaces the earlier listener on that
        // view, so rebinding does not stack handlers.
        mGameIcon.setOnClickListener(this);
        mGameName.setOnClickListener(this);
        mGameZhekou.setOnClickListener(this);
        ImageUtils.setNormalImage("" + mData.getGAME_ICON(), mGameIcon);
        mGameName.setText(mData.getGAME_NAME());
        // The text is always 下载, while the game's discount goes into the label view.
        mGameZhekou.setText("下载");
        mGameZhekouLabel.setTextContent(mData.getDiscount());
    }

    @Override
    public void onDownloadStateChanged(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadProgressChanged(DownloadInfo downloadInfo) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_name:
            // The name, the discount text and the icon all open the same screen, with gamerowid
            // set to GAME_MATERIAL_ID as a string.
            case R.id.game_zhekou:
            case R.id.game_card_bg:
            IntentUtils.startAty(mActivity, GameDetailActivityNew.class,"gamerowid",""+mData.getGAME_MATERIAL_ID());
                break;
        }
    }
}
