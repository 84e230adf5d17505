/*
 * Binds one recommended game into an association row. It reuses the same item_association_one
 * layout as the "hottest" row and fills the icon, name, short phrase, discount and up to three
 * label tags. The BaseHolder constructor calls initView, and refreshView runs on each non-null
 * setData. Tags come from the comma-separated label string, and each shown tag draws a random
 * color pair, so colors can differ between binds.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.bean.RecomentGamesBeanHZ;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.UiUtils;

/**
 * 关联游戏-推荐style
 */

public class AssociationTwoHolder extends BaseHolder<RecomentGamesBeanHZ.Result>
        implements View.OnClickListener, DownloadManager.DownloadObserver {

    private int position = 0;

    private ImageView mIconGame;
    private TextView mGameName;
    private TextView mGameInfo;
    private TextView mTvDownload;
    private TextView mGameZhekou;
    private TextView mGameTag1;
    private TextView mGameTag2;
    private TextView mGameTag3;

    /**
     * Parallel arrays of background and text color. One index picks a matching pair, and their
     * length of three bounds the random index.
     */
    private int[] tagBg = new int[]{R.drawable.gamedeatil_tag1_bg, R.drawable.gamedeatil_tag2_bg, R.drawable.gamedeatil_tag3_bg};
    private int[] tagText = new int[]{R.color.game_detail_tag1_text, R.color.game_detail_tag2_text, R.color.game_detail_tag3_text};

    @Override
    public View initView() {
        View rootView = View.inflate(UiUtils.getContext(), R.layout.item_association_one, null);

        mIconGame = rootView.findViewById(R.id.icon_game);
        mGameName = rootView.findViewById(R.id.game_name);
        mGameInfo = rootView.findViewById(R.id.game_info_layout);
        mTvDownload = rootView.findViewById(R.id.download);
        mGameZhekou = rootView.findViewById(R.id.game_zhekou);
        mGameTag1 = rootView.findViewById(R.id.game_tag1);
        mGameTag2 = rootView.findViewById(R.id.game_tag2);
        mGameTag3 = rootView.findViewById(R.id.game_tag3);

        return rootView;
    }

    @Override
    public void refreshView() {
       // Concatenating "" makes the icon a String; null becomes "null".
       ImageUtils.setNormalImage(mData.getGAME_ICON() + "", mIconGame);
        mGameName.setText(mData.getGAME_NAME());
        mGameInfo.setText(mData.getGAME_PHRASE());
        mGameZhekou.setText(mData.getDiscount());
        // split removes trailing empty pieces. "a,b," yields two tags, "," yields none and clears
        // all three, and "" yields one empty tag.
        String[] arr =mData.getGAME_LABEL().split(",");
        if(arr != null && arr.length > 0){
            // Fewer than two labels: only tag1 is filled and colored, and tags 2 and 3 get empty
            // text.
            if(arr.length < 2){
                mGameTag1.setText(arr[0]);
                // Math.random() * 3 lies in [0, 3), and casting truncates it to 0, 1 or 2; for
                // example, 0.45 * 3 = 1.35 gives 1.
                int j = (int)(Math.random()*3);
                mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));

                mGameTag2.setText("");
                mGameTag3.setText("");
            }else if(arr.length < 3){
                mGameTag1.setText(arr[0]);
                mGameTag2.setText(arr[1]);
                int j = (int)(Math.random()*3);
                mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
                j = (int)(Math.random()*3);
                mGameTag2.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag2.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));

                mGameTag3.setText("");
            }else{
                mGameTag1.setText(arr[0]);
                mGameTag2.setText(arr[1]);
                mGameTag3.setText(arr[2]);
                int j = (int)(Math.random()*3);
                mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
                j = (int)(Math.random()*3);
                mGameTag2.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag2.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
                j = (int)(Math.random()*3);
                mGameTag3.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag3.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
            }
        }else{
            mGameTag1.setText("");
            mGameTag2.setText("");
            mGameTag3.setText("");
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDownloadStateChanged(DownloadInfo downloadInfo) {

    }

    @Override
    public void onDownloadProgressChanged(DownloadInfo downloadInfo) {

    }
}
