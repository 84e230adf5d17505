/*
 * Binds one search result into the "hottest" association row: icon, name, short phrase, discount
 * and up to three label tags. The BaseHolder constructor calls initView to find the views, and
 * refreshView fills them whenever non-null data is set. Labels come from one comma-separated
 * string. Each shown tag gets a random one of three matching color and background pairs, so its
 * colors can change on every bind.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.bean.SearchGamesBean;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.UiUtils;

/**
 * 关联游戏-最火style
 */

public class AssociationOneHolder extends BaseHolder<SearchGamesBean.Result>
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
     * tagBg and tagText are parallel arrays. The same index picks a matching background and text
     * color, and their length of three matches the range of the random index below.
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
        // Appending "" turns the icon value into a String; a null icon becomes the text "null".
        ImageUtils.setNormalImage(mData.getGAME_ICON() + "", mIconGame);
        mGameName.setText(mData.getGAME_NAME());
        mGameInfo.setText(mData.getGAME_PHRASE());
        mGameZhekou.setText(mData.getDiscount());
        // String.split drops trailing empty pieces. "rpg,card," gives two tags, "," gives an empty
        // array, and "" gives one empty string, which clears tag1's text through the first branch.
        String[] arr = mData.getGAME_LABEL().split(",");
        // split never returns null, so only the length decides the branch: one label, two labels,
        // or three or more.
        if (arr != null && arr.length > 0) {
            if (arr.length < 2) {
                mGameTag1.setText(arr[0]);
                // Math.random() is in [0, 1), so times 3 and truncated it gives 0, 1 or 2; for
                // example, 0.7 gives 2.1, which becomes 2.
                int j = (int) (Math.random() * 3);
                mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));

                mGameTag2.setText("");
                mGameTag3.setText("");
            } else if (arr.length < 3) {
                mGameTag1.setText(arr[0]);
                mGameTag2.setText(arr[1]);
                int j = (int) (Math.random() * 3);
                mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
                j = (int) (Math.random() * 3);
                mGameTag2.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag2.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));

                mGameTag3.setText("");
            } else {
                mGameTag1.setText(arr[0]);
                mGameTag2.setText(arr[1]);
                mGameTag3.setText(arr[2]);
                int j = (int) (Math.random() * 3);
                mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
                j = (int) (Math.random() * 3);
                mGameTag2.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag2.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
                j = (int) (Math.random() * 3);
                mGameTag3.setTextColor(UiUtils.getColor(tagText[j]));
                mGameTag3.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
            }
        } else {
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
