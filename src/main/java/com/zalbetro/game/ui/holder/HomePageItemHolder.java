/*
 * Binds one home-list game entry from a FirstPageBean.GameMap into an inflated row. initView looks
 * up the child views once, and refreshView, which must follow it, copies the bound mData's icon,
 * name, phrase, discount and up to three comma-separated labels into them. Each label gets a
 * randomly chosen pair of text color and background, so the colors change on every refresh.
 * Tapping the row opens the game detail screen with the game's material id.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.bean.FirstPageBean;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.IntentUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.activity.GameDetailActivityNew;

public class HomePageItemHolder extends BaseHolder<FirstPageBean.GameMap> implements View.OnClickListener, DownloadManager.DownloadObserver {
	private TextView mGameZhekou;
	private TextView mGameName;
	private TextView mGameInfo;
	private ImageView mIconGame;
	private TextView mGameSize;
    private TextView mGameTag1;
    private TextView mGameTag2;
    private TextView mGameTag3;
    private RelativeLayout mGameAllLayout;
    private ProgressBar mProgressBarItemHome;
    /**
     * Parallel to tagText: the same index picks a background here and a text color there, so a
     * label's two styles always come from the same slot. Both arrays have three entries, which
     * matches the random index range 0..2.
     */
    private int[] tagBg = {R.drawable.gamedeatil_tag1_bg,R.drawable.gamedeatil_tag2_bg,R.drawable.gamedeatil_tag3_bg};
    private int[] tagText = {R.color.game_detail_tag1_text,R.color.game_detail_tag2_text,R.color.game_detail_tag3_text};
    
	@Override
	public View initView() {
		View rootView = View.inflate(UiUtils.getContext(), R.layout.item_firstpage_newgame, null);
		mIconGame = rootView.findViewById(R.id.icon_game);// 游戏图标
		mGameName = rootView.findViewById(R.id.game_name);// 游戏名称
		mGameInfo = rootView.findViewById(R.id.game_info_layout);// 游戏简介
		mGameZhekou = rootView.findViewById(R.id.game_zhekou);// 游戏折扣
		mGameSize = rootView.findViewById(R.id.update_desc);// 游戏大小
        mGameTag1 = rootView.findViewById(R.id.game_tag1);//游戏标签1
        mGameTag2 = rootView.findViewById(R.id.game_tag2);//游戏标签2
        mGameTag3 = rootView.findViewById(R.id.game_tag3);//游戏标签3
        mGameAllLayout = rootView.findViewById(R.id.game_all_layout);//整个Item
        mProgressBarItemHome = rootView.findViewById(R.id.progress_bar_item_home);
		return rootView;
	}

	@Override
	public void refreshView() {
	    // Concatenating with "" turns a null icon into the literal text "null" rather than passing
	    // null on.
	    ImageUtils.setNormalImage(""+mData.getGAME_ICON(), mIconGame);
		mGameName.setText(mData.getGAME_NAME());// 游戏名称
		mGameInfo.setText(mData.getGAME_PHRASE());// 游戏简介
		mGameZhekou.setText(String.valueOf(mData.getDiscount()));// 游戏折扣
		
		// The listener is set on each refresh, but onClick reads mData at tap time, so it opens
		// the game most recently bound.
		mGameAllLayout.setOnClickListener(this);
		
		// String.split drops trailing empty pieces, so "RPG,,".split gives ["RPG"] and an
		// all-comma label like ",," gives an empty array. That is the only way to reach the
		// clearing branch below; an empty label gives [""], one blank tag. Labels past the third
		// are not shown.
		String[] arr = (mData.getGAME_LABEL()).split(",");
		if(arr!=null && arr.length > 0){
		    if(arr.length < 2){
		        mGameTag1.setText(arr[0]);
		        // Math.random() is in [0,1), so multiplying by 3 and truncating gives 0, 1 or 2, a
		        // valid index into both style arrays.
		        int j =(int)(Math.random()*3);
		        mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
	            mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
	            // Clearing the unused tags' text matters because rows are rebound with new data
	            // and would otherwise keep an earlier game's labels.
	            mGameTag2.setText("");
		        mGameTag3.setText("");
		    }else if(arr.length < 3){
		        mGameTag1.setText(arr[0]);
		        mGameTag2.setText(arr[1]);
		        int j =(int)(Math.random()*3);
		        mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
		        mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
		        j =(int)(Math.random()*3);
		        mGameTag2.setTextColor(UiUtils.getColor(tagText[j]));
		        mGameTag2.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
		        mGameTag3.setText("");
		    }else{
		        mGameTag1.setText(arr[0]);
		        mGameTag2.setText(arr[1]);
		        mGameTag3.setText(arr[2]);
		        int j =(int)(Math.random()*3);
		        mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
		        mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
		        j =(int)(Math.random()*3);
		        mGameTag2.setTextColor(UiUtils.getColor(tagText[j]));
		        mGameTag2.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
		        j =(int)(Math.random()*3);
		        mGameTag3.setTextColor(UiUtils.getColor(tagText[j]));
		        mGameTag3.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
		    }
		}else{
		    mGameTag1.setText("");
		    mGameTag2.setText("");
		    mGameTag3.setText("");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_all_layout://游戏详情页面
		    // The material id is passed under the key "gamerowid" as a string; a null id becomes
		    // "null".
		    IntentUtils.startAty(mActivity, GameDetailActivityNew.class, "gamerowid", "" + mData.getGAME_MATERIAL_ID());
			break;

		default:
			break;
		}
	}

	@Override
	public void onDownloadStateChanged(DownloadInfo downloadInfo) {

	}

	@Override
	public void onDownloadProgressChanged(DownloadInfo downloadInfo) {

	}

}
