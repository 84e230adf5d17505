/*
 * Publishes version 1.1.0 on the stub server, checks for updates from the settings screen and
 * follows the tip into the forced-update dialog. Once the dialog's button reads the install label,
 * it checks the downloaded file's size and progress text, and that an install intent for that file
 * with the Android package MIME type was started.
 */
package com.zalbetro.game.download;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.zalbetro.game.AppTestBase;
import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.SettingActivity;
import com.zalbetro.game.ui.widget.ForceUpdateDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AppUpdateTest extends AppTestBase {

    @Test
    public void updateTipDownloadsTheNewVersionAndStartsItsInstall() throws Exception {
        server.publishAppVersion("1.1.0");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.check_update);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update_desc) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("1. 新增渠道下载断点续传\n2. 修复已知问题", ((TextView) tip.findViewById(R.id.update_desc)).getText().toString());
        click(tip.findViewById(R.id.continue_download_game));
        // Clicking continue replaces the tip, making the ForceUpdateDialog the latest dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(ForceUpdateDialog.class, update.getClass());
        TextView button = update.findViewById(R.id.cancle_update);
        waitUntil(() -> "安装".equals(button.getText().toString()));
        File apk = new File(Environment.getExternalStorageDirectory(), "apk/九峰助手.apk");
        // The download is 256 × 1024 = 262144 bytes, which the progress text shows as 256.00KB of
        // 256.00KB.
        assertEquals(256 * 1024, apk.length());
        assertEquals("256.00KB/256.00KB", ((TextView) update.findViewById(R.id.download_progress)).getText().toString());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }
}
