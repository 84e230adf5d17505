/*
 * Builds and shows the app's modal dialogs: a per-request loading spinner, a per-screen network
 * error dialog, a first-login gift notice, a version update prompt and an APK delete confirmation.
 * Loading and error dialogs are held in static concurrent maps, so a later call can find and
 * dismiss the same instance. Loading dialogs are keyed by a caller-chosen method name and error
 * dialogs by the hosting activity. Callers pass either a support Fragment or a FragmentActivity as
 * an Object, and a Fragment is resolved to its activity before a dialog is built. The other
 * dialogs are not cached and close from their own buttons.
 */
package com.zalbetro.game.service.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.NewVersionBean;
import com.zalbetro.game.ui.activity.NoticeDetailActivity;
import com.zalbetro.game.ui.holder.DownloadHolder;
import com.zalbetro.game.ui.widget.ForceUpdateDialog;

import java.util.concurrent.ConcurrentHashMap;

public class DialogUtils {

    /**
     * Keyed by request method name. A second showLoading with the same key first closes the earlier
     * dialog, so no spinner is left that dismissLoading cannot reach.
     */
    private static ConcurrentHashMap<String, Dialog> loadingCache = new ConcurrentHashMap<>();
    /**
     * Keyed by the activity that hosts the dialog (for a fragment caller, its getActivity()), so
     * fragments of one activity share a single error dialog; entries leave in dismissError or in
     * the dismiss listener set in showError.
     */
    private static ConcurrentHashMap<Object, Dialog> errorCache = new ConcurrentHashMap<>();

    /**
     * @param refreshMethod 标记当前枷锁的是哪个请求方法
     */
    public static void showLoading(final Object context, final String refreshMethod) {
        dismissLoading(refreshMethod);
        Dialog loadingDialog;
        // A Fragment resolves to its host activity; any other object is cast to FragmentActivity,
        // so passing a plain Context here throws ClassCastException.
        if (isFragment(context)) {
            loadingDialog = createDialog(((Fragment) context).getActivity(), R.style.Dialog_Loading);
        } else {
            loadingDialog = createDialog((FragmentActivity) context, R.style.Dialog_Loading);
        }
        loadingCache.put(refreshMethod, loadingDialog);
        //创建加载布局,并让其中的imageview旋转
        View view = View.inflate(UiUtils.getContext(), R.layout.loading_dialog, null);
        ImageView imageView = view.findViewById(R.id.loading);
        // The rotation comes from an animation resource; the linear interpolator keeps its speed
        // constant, so the spinner turns evenly instead of easing at each cycle.
        final Animation mOperatingAnim = AnimationUtils.loadAnimation(UiUtils.getContext(), R.anim.image_xuan_zhuan);
        LinearInterpolator lin = new LinearInterpolator();
        mOperatingAnim.setInterpolator(lin);
        if (mOperatingAnim != null) {
            imageView.startAnimation(mOperatingAnim);
        }
        loadingDialog.setContentView(view);//将布局设置给dialog
        loadingDialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Removes the entry before dismissing, so even if dismiss throws the key is free for the next
     * showLoading; an unknown key does nothing.
     */
    public static void dismissLoading(String refreshMethod) {
        Dialog dialog = loadingCache.get(refreshMethod);
        if (dialog != null) {
            loadingCache.remove(refreshMethod);
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示首次登陆领取新手礼包的弹框
     */
    public static void showNewUserInfos(final Context context, String title,String desc,int rowid, long messageid) {
        // Back is not disabled here, so closing the dialog with back skips both button handlers
        // and leaves the first-login flag unchanged.
        final Dialog jurisdictionDialog = createDialog(context, R.style.Dialog_Common);
        View view = View.inflate(jurisdictionDialog.getContext(), R.layout.dialog_new_user_gifts, null);
        //标题
        TextView titleView = view.findViewById(R.id.update_Title);
        titleView.setText(title);
        //内容
        TextView descView = view.findViewById(R.id.update_desc);
        descView.setText(desc);

        jurisdictionDialog.setContentView(view);
        //点击Dialog外部区域不关闭Dialog
        jurisdictionDialog.setCanceledOnTouchOutside(false);
        // Clears the first-login flag, opens NoticeDetailActivity with rowid and MessageId
        // converted to strings, and only then closes the dialog.
        view.findViewById(R.id.continue_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionUtils.putIsOrNotFirstLogin(false);
                IntentUtils.startAty(context, NoticeDetailActivity.class, "rowid", String.valueOf(rowid), "MessageId", String.valueOf(messageid));
                jurisdictionDialog.dismiss();
            }
        });
        view.findViewById(R.id.bitton_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionUtils.putIsOrNotFirstLogin(false);
                jurisdictionDialog.dismiss();
            }
        });
        if (!jurisdictionDialog.isShowing()) {
            jurisdictionDialog.show();
        }
    }

    /**
     * 有新版本更新
     */
    public static void showUpdateTip(final Activity context, final NewVersionBean bean, final Handler handler) {
        final Dialog jurisdictionDialog = createDialog(context, R.style.Dialog_Common);
        View view = View.inflate(jurisdictionDialog.getContext(), R.layout.dialog_version_new, null);
        TextView update_desc = view.findViewById(R.id.update_desc);
        ImageView bitton_close = view.findViewById(R.id.bitton_close);
        // Update type "1" hides the close button; together with the non-cancelable setting below,
        // downloading is then the only way out of this dialog.
        if ("1".equals(bean.getResult().getUpdateType())) {
            bitton_close.setVisibility(View.GONE);
        }
        update_desc.setText(bean.getResult().getUpdateContent());

        jurisdictionDialog.setContentView(view);
        //点击Dialog外部区域不关闭Dialog
        jurisdictionDialog.setCanceledOnTouchOutside(false);
        jurisdictionDialog.setCancelable(false);
        view.findViewById(R.id.continue_download_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is replaced by ForceUpdateDialog, which receives only the download
                // link from the bean.
                jurisdictionDialog.dismiss();
                new ForceUpdateDialog(context, bean.getResult().getDownloadLink()).show();
            }
        });
        view.findViewById(R.id.bitton_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jurisdictionDialog.dismiss();
                // Tells the caller's handler, with no delay, that the prompt was closed without
                // downloading; what message 100 does is up to that handler.
                handler.sendEmptyMessageDelayed(100,0);
            }
        });
        if (!jurisdictionDialog.isShowing()) {
            jurisdictionDialog.show();
        }
    }

    /**
     * 删除文件确认弹框
     */
    public static void showDeleteApkConfirm(Context context, final DownloadHolder holder) {
        final Dialog jurisdictionDialog = createDialog(context, R.style.Dialog_Common);
        View view = View.inflate(jurisdictionDialog.getContext(), R.layout.dialog_confirm_delete_apk, null);

        jurisdictionDialog.setContentView(view);
        //点击Dialog外部区域不关闭Dialog
        jurisdictionDialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.button_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The APK is deleted before the dialog closes; the cancel button only closes it.
                holder.deleteApk();
                jurisdictionDialog.dismiss();
            }
        });
        view.findViewById(R.id.button_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jurisdictionDialog.dismiss();
            }
        });
        if (!jurisdictionDialog.isShowing()) {
            jurisdictionDialog.show();
        }
    }

    /**
     * A plain Dialog themed by the given style resource; the dialogs here are all built through
     * this, with Dialog_Loading for the spinner and Dialog_Common for the rest.
     */
    public static Dialog createDialog(Context context, int style) {
        Dialog dialog = new Dialog(context, style);
        return dialog;
    }


    /**
     * 判读上下文环境是否是fragment
     */
    private static boolean isFragment(Object context) {
        // Only the support-library Fragment counts; callers treat any other object as an activity.
        if (context instanceof Fragment) {
            return true;
        } else {
            return false;
        }
    }

    public static void showError(final Object context) {
        try {
            Dialog error;
            if (isFragment(context)) {
                // A fragment whose activity already has an error dialog shows nothing new, so
                // several failing fragments on one screen produce one dialog.
                if (errorCache.get(((Fragment) context).getActivity()) != null) {
                    return;
                }
                error = createDialog(((Fragment) context).getActivity(), R.style.Dialog_Common);
                errorCache.put(((Fragment) context).getActivity(), error);
            } else {
                error = createDialog((FragmentActivity) context, R.style.Dialog_Common);
                // An activity is keyed by itself, the same key the fragment branch uses for that
                // activity's fragments.
                errorCache.put(context, error);
            }
            View view = View.inflate(error.getContext(), R.layout.dialog_error, null);
            error.setContentView(view);//将布局设置给dialog
            error.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
            // However the dialog closes, back included, its entry goes, so a later failure shows a
            // new one and the cache keeps no closed screen.
            error.setCancelable(true);
            error.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Removes by value, so the entry goes whichever key it was stored under.
                    errorCache.values().remove(dialog);
                }
            });
            // The listeners receive the original caller, fragment or activity, not the resolved
            // activity.
            initErrorBtnListener(context, view);
            error.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void initErrorBtnListener(final Object context, View view) {
        TextView retry = view.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the method named retryRetrive on the object that passed itself in (the
                // fragment, not its activity), then closes the error dialog.
                ReflectUtils.invokeMethod(context, "retryRetrive");
                dismissError(context);
            }
        });

        TextView setNetwork = view.findViewById(R.id.set_network);
        setNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog;
                if (isFragment(context)) {
                    // Finds this dialog through the same key showError used, only to get a context
                    // for the settings screen; the dialog stays open.
                    dialog = errorCache.get(((Fragment) context).getActivity());
                } else {
                    dialog = errorCache.get(context);
                }
                IntentUtils.startSettingIntent(dialog.getContext());
            }
        });
    }


    public static void dismissError(Object context) {
        try {
            // With no dialog cached for the key, get returns null and the NullPointerException is
            // caught and printed, so a repeated call is harmless. dismiss fires the listener from
            // showError, which already drops the entry, so the remove after it is then a no-op.
            if (isFragment(context)) {
                errorCache.get(((Fragment) context).getActivity()).dismiss();
                errorCache.remove(((Fragment) context).getActivity());
            } else {
                errorCache.get(context).dismiss();
                errorCache.remove(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
