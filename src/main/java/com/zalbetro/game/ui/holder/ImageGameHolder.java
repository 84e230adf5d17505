/*
 * Binds one featured game card from a FirstPageBean.GameMap: a large background image supplied at
 * construction, plus the game's icon, name, discount and up to three comma-separated labels taken
 * from mData. initView must run first to look up the views that refreshView then fills each time
 * the holder is rebound. Both the background image and the overlay layout open the game detail
 * screen with the game's material id, read at tap time. Tag colors are rolled at random on every
 * refresh.
 */
package com.zalbetro.game.ui.holder;

import android.view.View;
import android.widget.ImageView;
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

public class ImageGameHolder extends BaseHolder<FirstPageBean.GameMap> implements View.OnClickListener, DownloadManager.DownloadObserver {
	private String mImageUrl;

	/**
	 * imageUrl is loaded as the background image address on each refresh, and it does not change
	 * while the holder lives.
	 */
	public ImageGameHolder(String imageUrl) {
		mImageUrl = imageUrl;
	}
	private ImageView mImgGame;
	private TextView mGameZhekou;
	private TextView mGameName;
	private TextView mGameInfo;
	private RelativeLayout mLayout;

	private ImageView mIconGame;
	private TextView mGameTag1;
	private TextView mGameTag2;
	private TextView mGameTag3;
	/**
	 * The same index reads both arrays, so a tag's background and text color always match. The
	 * three entries in each fit the random index 0..2.
	 */
	private int[] tagBg = {R.drawable.gamedeatil_tag1_bg,R.drawable.gamedeatil_tag2_bg,R.drawable.gamedeatil_tag3_bg};
	private int[] tagText = {R.color.game_detail_tag1_text,R.color.game_detail_tag2_text,R.color.game_detail_tag3_text};

	@Override
	public View initView() {
		View rootView = View.inflate(UiUtils.getContext(), R.layout.item_firstpage_hotgame, null);
		mImgGame = rootView.findViewById(R.id.img_game);// 游戏背景大图
        mIconGame = rootView.findViewById(R.id.icon_game);// 游戏icon
        mGameName = rootView.findViewById(R.id.game_name);// 游戏名称
        mGameTag1 = rootView.findViewById(R.id.game_tag1);//游戏标签1
        mGameTag2 = rootView.findViewById(R.id.game_tag2);//游戏标签2
        mGameTag3 = rootView.findViewById(R.id.game_tag3);//游戏标签3
		mGameInfo = rootView.findViewById(R.id.game_info_layout);// 游戏简介
		mGameZhekou = rootView.findViewById(R.id.game_zhekou);// 游戏折扣
		mLayout = rootView.findViewById(R.id.content_game);//遮罩层
		return rootView;
	}

	@Override
	public void refreshView() {

		// The fixed constructor URL is used here rather than anything from mData, so every game
		// bound to this holder shows the same background.
		ImageUtils.setNormalImage(""+mImageUrl, mImgGame);
		ImageUtils.setNormalImage(""+mData.getGAME_ICON(), mIconGame);
        mGameName.setText(mData.getGAME_NAME());
		mImgGame.setOnClickListener(this);
		mLayout.setOnClickListener(this);
		// The description line shows the raw label string, commas included, while the tag views
		// below show its first three pieces.
		mGameInfo.setText(mData.getGAME_LABEL());
		// Storing the row id as a Long on the icon view's tag lets other code recover which game a
		// view belongs to from the view alone.
		mIconGame.setTag(Long.valueOf(mData.getROW_ID()));
		mGameZhekou.setText(mData.getDiscount());

		// Trailing empty pieces are dropped, so "A,B,".split gives ["A","B"] and ",," gives an
		// empty array, the only route to the final clearing branch. An empty label gives one blank
		// tag.
		String[] arr = (mData.getGAME_LABEL()).split(",");
		if(arr!=null && arr.length > 0){
		    if(arr.length < 2){
		        mGameTag1.setText(arr[0]);
		        // (int)(Math.random()*3) is 0, 1 or 2, which is always inside both style arrays.
		        int j =(int)(Math.random()*3);
		        mGameTag1.setTextColor(UiUtils.getColor(tagText[j]));
		        mGameTag1.setBackgroundDrawable(UiUtils.getDrawable(tagBg[j]));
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
		// Both the background image and the overlay layout open the same detail page, so either
		// view can receive the tap.
		case R.id.img_game:
		case R.id.content_game:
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
