/*
 * Splash screen that waits 500 ms, then scales the entry image up to 115% over 2 s, and after that
 * asks the backend whether a newer app version exists. A version answer with opcode "0" and a
 * download link shows an update dialog; any other answer opens MainActivityNew. The push alias is
 * set from the device id on every start. The first error reply triggers a push-info request, and
 * an error reply to that request also goes on to the main screen. The back key is swallowed until
 * the animation ends.
 */
package com.zalbetro.game.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.NewVersionBean;
import com.zalbetro.game.service.bean.PasswordBean;
import com.zalbetro.game.service.utils.DialogUtils;
import com.zalbetro.game.service.utils.ProxyUtils;
import com.zalbetro.game.service.utils.StatusBarCompat;
import com.zalbetro.game.service.utils.StringUtils;
import com.zalbetro.game.service.utils.SystemUtils;
import com.zalbetro.game.service.utils.UiUtils;
import com.zalbetro.game.ui.base.BaseActivity;
import com.zalbetro.game.ui.push.TagAliasOperatorHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {

    /**
     * With 1.15 the image ends at 115% of its start width and height.
     */
    private static final float SCALE_END = 1.15f; // 图片缩放结束时尺寸（相对于起始尺寸）
    private static final int ANIM_TIME = 2000; // 动画时间

    private ImageView mIVEntry; // 欢迎页图片
    /**
     * Gates both the version check in asyncRetrive and the back key; it is set only when the
     * animation ends.
     */
    private boolean animaComplete = false; //动画完成
    /**
     * Set in setPushAlias and sent with the push-info request.
     */
    public static String alias;
    /**
     * Lets showErrorMessage tell an error on the push-info request from an earlier error.
     */
    private boolean jpushAsked; // the push-info request has been sent

    /**
     * A message whose what is 100 on mHandler opens the main screen and closes the splash.
     */
    public static final int closeUpdate = 100;

    /**
     * Bound to the main thread's looper because the activity creates it there; only closeUpdate
     * messages are acted on.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case closeUpdate:
                    startActivity(new Intent(WelcomeActivity.this, MainActivityNew.class));
                    finish();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreateView(R.layout.activity_weclome, false);
        StatusBarCompat.translucentStatusBar(this, true);

    }

    @Override
    protected void findWidgets() {
        mIVEntry = findView(R.id.iv_entry);
        // The timer starts only after the image view is found, so startAnim never sees a null
        // view.
        startMainActivity();
    }

    @Override
    protected void initComponent() {
        setPushAlias();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void asyncRetrive() {

        super.asyncRetrive();
        // Any call before the animation ends does nothing, so the version check runs only when
        // onAnimationEnd calls this method.
        if (animaComplete) {
            ProxyUtils.getHttpProxy().newVersionCheck(WelcomeActivity.this, "/appVersion/newVersionCheck_nSess",
                    UiUtils.getString(R.string.appParentId), UiUtils.getString(R.string.appParentUserType),
                    UiUtils.getString(R.string.appParentSign), UiUtils.getString(R.string.appMasterVersion),
                    UiUtils.getString(R.string.appVersion));
        }
    }

    /**
     * 设置欢迎页动画
     */
    private void startMainActivity() {

        // The timer emits once after 500 ms on an RxJava background scheduler; observeOn moves the
        // callback to the main thread, where animators must start.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        startAnim();
                    }
                });
    }

    private void startAnim() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIVEntry, "scaleX", 1.0f, SCALE_END);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mIVEntry, "scaleY", 1.0f, SCALE_END);

        AnimatorSet set = new AnimatorSet();
        // Both axes play together for the same 2000 ms, so the image grows evenly.
        set.setDuration(ANIM_TIME).play(animatorX).with(animatorY);
        set.start();
        // The listener is added after start() but still hears the end, which comes 2 s later.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animaComplete = true;
                asyncRetrive();

            }
        });

    }

    private void refreshNewVersion(NewVersionBean result) {
        // For example, opcode "0" with an empty download link skips the dialog and opens the main
        // screen, as does any opcode other than "0".
        if ("0".equals(result.getOpcode()) && !StringUtils.isEmpty(result.getResult().getDownloadLink())) {
            DialogUtils.showUpdateTip(this, result, mHandler);
        } else {
            startActivity(new Intent(this, MainActivityNew.class));
            finish();
        }
    }

    @Override
    protected void showErrorMessage(Integer errorCode, String errorMessage) {

        // An error reply to the push-info request itself goes on, instead of asking again and again.
        if (jpushAsked) {
            // A second error reply means the push-info request itself failed, so the splash moves
            // on without asking again.
            refreshJpushInfo(null);
            return;
        }
        // The flag is set before the request goes out, so an error reply to it takes the branch
        // above.
        jpushAsked = true;
        ProxyUtils.getHttpProxy().getJpushInfo(this, "/message/findUmDeviceTokens_nSess",
                UiUtils.getString(R.string.appParentId), UiUtils.getString(R.string.appParentUserType), "",
                UiUtils.getString(R.string.appParentSign), alias);

    }

    /** The push alias (sent by LoginActivity as the device token) is set on every start. */
    private void setPushAlias() {
        alias = SystemUtils.getImei(this);
        // Ids longer than 20 characters are cut to their first 20; a 32-character id, for example,
        // keeps characters 0 to 19.
        if (alias.length() > 20) alias = alias.substring(0, 20);

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // The shared sequence is bumped before use, so each alias request carries a new number.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /** Whatever the backend answers, the splash goes on to the main screen. */
    private void refreshJpushInfo(PasswordBean result) {
        startActivity(new Intent(this, MainActivityNew.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back passes to the default handling only after the animation; back during the animation,
        // and every other key at any time, is consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK && animaComplete) {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

}
