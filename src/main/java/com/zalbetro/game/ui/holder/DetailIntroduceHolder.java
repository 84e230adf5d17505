/*
 * Fills the detail page's screenshot strip and introduction text from the first result of a game
 * detail record. Each non-empty picture URL gets a new ImageView of 120x200 dp with an 8 dp right
 * gap; the view is added to the strip and then loaded. The strip is hidden when no picture is
 * present.
 */
package com.zalbetro.game.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.GameDetailBeanHZ;
import com.zalbetro.game.service.utils.ImageUtils;
import com.zalbetro.game.service.utils.UiUtils;

/**
 * 游戏详情的截图（GAME_PICTURE_ONE..FIVE 中不为空的，横向排列）和游戏简介（COMMENT）
 */
public class DetailIntroduceHolder extends BaseHolder<GameDetailBeanHZ> {

    private LinearLayout mPictureLayout;
    private TextView mIntroduce;

    @Override
    public View initView() {
        View view = UiUtils.inflateView(R.layout.layout_detail_introduce);
        mPictureLayout = view.findViewById(R.id.detail_picture_layout);
        mIntroduce = view.findViewById(R.id.detail_introduce_text);
        return view;
    }

    @Override
    public void refreshView() {
        // Clearing first keeps repeated refreshes from stacking duplicate images.
        mPictureLayout.removeAllViews();
        // Only the first result is used; an empty result list throws IndexOutOfBoundsException
        // here.
        GameDetailBeanHZ.Result result = mData.getResult().get(0);
        String[] pictures = {result.getGAME_PICTURE_ONE(), result.getGAME_PICTURE_TWO(), result.getGAME_PICTURE_THREE(),
                result.getGAME_PICTURE_FOUR(), result.getGAME_PICTURE_FIVE()};
        for (String picture : pictures) {
            // isEmpty skips both null and empty strings.
            if (TextUtils.isEmpty(picture)) {
                continue;
            }
            ImageView image = new ImageView(mPictureLayout.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dip2px(120), UiUtils.dip2px(200));
            params.rightMargin = UiUtils.dip2px(8);
            mPictureLayout.addView(image, params);
            ImageUtils.setNormalImage(picture, image);
        }
        // Example: if two of the five URLs are set, the strip gets two children and stays visible;
        // if none are set, it becomes GONE.
        mPictureLayout.setVisibility(mPictureLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        mIntroduce.setText(result.getCOMMENT());
    }
}
