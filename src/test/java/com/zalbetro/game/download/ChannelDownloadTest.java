/*
 * Exercises per-channel game downloads from a game's detail screen: the channel chooser, packaging
 * on request with a polling timer, pause and resume, a full thread pool, install and removal
 * broadcasts, the download manager's tabs and deletion, and an unreachable server. Before each
 * test the DownloadManager's static instance is set to null by reflection, so a manager left by an
 * earlier test is not the one found there. Rows are QudaoDownloadHolder objects taken from the
 * chooser's list, and each step is read off their button label.
 */
package com.zalbetro.game.download;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbetro.game.AppTestBase;
import com.zalbetro.game.R;
import com.zalbetro.game.service.bean.DownloadInfo;
import com.zalbetro.game.service.manager.DownloadManager;
import com.zalbetro.game.service.manager.MyThreadPoolManager;
import com.zalbetro.game.ui.activity.DownloadManagerActivity;
import com.zalbetro.game.ui.activity.GameDetailActivityNew;
import com.zalbetro.game.ui.activity.MainActivityNew;
import com.zalbetro.game.ui.holder.QudaoDownloadHolder;
import com.zalbetro.game.ui.widget.PackageHintDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChannelDownloadTest extends AppTestBase {

    @Before
    public void freshDownloadManager() throws Exception {
        // Reflection is needed because the instance field is private; setting it to null drops the
        // reference to the previous manager.
        Field f = DownloadManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The game's detail screen, its download button: the channel chooser. */
    private Dialog channels(String gameRowId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivityNew.class).putExtra("gamerowid", gameRowId);
        GameDetailActivityNew detail = start(GameDetailActivityNew.class, i);
        TextView download = detail.findViewById(R.id.download);
        // The test clicks only once the button has a listener, since a click before then would not
        // reach the download code.
        waitUntil(download::hasOnClickListeners);
        click(download);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The holder is kept as the row view's tag; the wait lasts until more than row children are
     * laid out, so row 0 needs one.
     */
    private QudaoDownloadHolder channelRow(String gameRowId, int row) throws Exception {
        ListView list = channels(gameRowId).findViewById(R.id.download_qudao_item);
        waitUntil(() -> list.getChildCount() > row);
        return (QudaoDownloadHolder) list.getChildAt(row).getTag();
    }

    /**
     * The host's part: Robolectric registers manifest receivers by action only, so an intent with
     * the "package:" data would match none; hand it to the receivers registered for the action.
     */
    private void packageBroadcast(String action, String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(action));
        // Exactly one receiver must be registered for the action, so the broadcast reaches that
        // one and no other.
        assertEquals(1, receivers.size());
        // Unlike the lookup intent, the delivered intent carries the package: data with the
        // package name.
        receivers.get(0).onReceive(app, new Intent(action, Uri.parse("package:" + pkg)));
    }

    private static TextView button(QudaoDownloadHolder h) {
        return h.convertView.findViewById(R.id.download);
    }

    /**
     * Clicks the row's button once and blocks until its label equals text exactly.
     */
    private void tapAndWaitFor(QudaoDownloadHolder row, String text) throws Exception {
        click(button(row));
        waitUntil(() -> text.equals(button(row).getText().toString()));
    }

    /**
     * Downloaded files are kept in the apk folder of external storage, as name.apk.
     */
    private static File apk(String name) {
        return new File(Environment.getExternalStorageDirectory(), "apk/" + name + ".apk");
    }

    @Test
    public void packagesPollsDownloadsAndStartsTheInstaller() throws Exception {
        QudaoDownloadHolder row = channelRow("102", 0);
        click(button(row));
        // Waits until the packaging hint is up and the row's timer has made its first check, when
        // count is 1.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PackageHintDialog && row.timerTask != null && row.timerTask.count == 1);
        assertEquals("打包中", button(row).getText().toString());
        Dialog hint = ShadowDialog.getLatestDialog();
        row.timerTask.timetask.run(); // the timer's next tick (every 60 s): the package is ready by now
        waitUntil(() -> "安装".equals(button(row).getText().toString()));
        // Once the package is ready the hint closes, the file of 200 × 1024 bytes is downloaded in
        // full, and the installer is started for it.
        assertTrue(!hint.isShowing());
        File apk = apk("热血传奇1023");
        assertEquals(200 * 1024, apk.length());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    /** Downloads 烈焰传奇 through its first channel and installs it: the row turns 打开. */
    private PackageInfo downloadAndInstall(QudaoDownloadHolder row) throws Exception {
        tapAndWaitFor(row, "安装");
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.zalbetro.demo.g101";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The shadow package manager is told which package the downloaded file holds and then
        // installs it; the broadcast that follows is delivered by hand.
        shadowOf(pm).setPackageArchiveInfo(apk("烈焰传奇1011").getPath(), pkg);
        shadowOf(pm).installPackage(pkg);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, pkg.packageName);
        waitUntil(() -> "打开".equals(button(row).getText().toString()));
        return pkg;
    }

    @Test
    public void installBroadcastTurnsTheRowIntoOpenAndReportsThePackage() throws Exception {
        QudaoDownloadHolder row = channelRow("101", 0);
        PackageInfo pkg = downloadAndInstall(row);
        File apk = apk("烈焰传奇1011");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The server learns which game the installed package belongs to; the downloaded file is
        // then deleted and a toast says so.
        waitUntil(() -> "101".equals(server.gameOfPackage("com.zalbetro.demo.g101")));
        assertEquals("烈焰传奇安装包已删除", toast());
        assertTrue(!apk.exists());
        // Gives the package a launcher activity so the open button has something to start.
        ComponentName game = new ComponentName(pkg.packageName, pkg.packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(game);
        shadowOf(pm).addIntentFilterForActivity(game, launcher());
        click(button(row));
        assertEquals(game, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        shadowOf(pm).removePackage(pkg.packageName);
        // Removing the package and sending the removal broadcast turns the row back to the
        // download label.
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, pkg.packageName);
        waitUntil(() -> "下载".equals(button(row).getText().toString()));
    }

    @Test
    public void pausedDownloadResumesFromTheSavedPosition() throws Exception {
        // Holds the download worker inside its first progress callback until the test has clicked
        // pause, so the pause lands at a known position.
        CountDownLatch paused = new CountDownLatch(1);
        // A copy-on-write list, because the worker thread adds to it while the test thread reads
        // it.
        List<Integer> reported = new CopyOnWriteArrayList<>();
        DownloadManager.getInstance().registerObserver(new DownloadManager.DownloadObserver() {
            public void onDownloadStateChanged(DownloadInfo info) {
            }

            public void onDownloadProgressChanged(DownloadInfo info) {
                reported.add(info.currentPosition);
                try {
                    paused.await(); // the worker waits at its first progress report until the user paused
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        QudaoDownloadHolder row = channelRow("101", 0);
        click(button(row));
        waitUntil(() -> reported.size() == 1);
        assertEquals("0%", button(row).getText().toString());
        // The second click pauses the download; only then is the worker released, so the file
        // stops at the first reported size.
        click(button(row));
        paused.countDown();
        waitUntil(() -> "继续".equals(button(row).getText().toString()));
        File apk = apk("烈焰传奇1011");
        // The partial file is exactly as long as the first reported position.
        assertEquals((long) reported.get(0), apk.length());
        tapAndWaitFor(row, "安装");
        try (InputStream in = new URL(server.getBaseUrl() + "/download/101_1.apk").openStream()) {
            // The resumed file must match, byte for byte, the whole file the server serves for
            // this download.
            assertArrayEquals(StubServer.readAll(in), Files.readAllBytes(apk.toPath()));
        }
        // If each step covers the same number of bytes, a restart from zero would report the first
        // value again, not twice it.
        assertEquals(2 * reported.get(0), (int) reported.get(1)); // went on from the saved position
    }

    @Test
    public void pausingAWaitingDownloadLeavesTheButtonWorking() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) { // the pool's three workers are taken, so the download waits
            MyThreadPoolManager.getInstance().execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
        }
        QudaoDownloadHolder row = channelRow("101", 0);
        try {
            // The first click leaves the row waiting for a worker; the second pauses it before it
            // has started, and the button must still respond afterwards.
            tapAndWaitFor(row, "等待中");
            tapAndWaitFor(row, "继续");
        } finally {
            // Releases the blocked workers even if a wait fails, so later tests do not find the
            // pool full.
            busy.countDown();
        }
        // With the pool free, a third click runs the download to completion.
        tapAndWaitFor(row, "安装");
    }

    private static IntentFilter launcher() {
        // MAIN together with LAUNCHER marks the activity that a launcher starts for an app.
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        return f;
    }

    @Test
    public void managerListsTheDownloadAndDeletesIt() throws Exception {
        QudaoDownloadHolder row = channelRow("101", 0);
        tapAndWaitFor(row, "安装");
        MainActivityNew main = start(MainActivityNew.class);
        click(main, R.id.downloading);
        DownloadManagerActivity manager = next(DownloadManagerActivity.class);
        TabLayout tabs = manager.findViewById(R.id.tab_my_download);
        // The finished download is counted under the to-install tab, not under downloading.
        assertEquals("下载中(0)", tabs.getTabAt(0).getText().toString());
        assertEquals("待安装(1)", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        ListView list = manager.findViewById(R.id.download_manager_list);
        waitUntil(() -> list.getChildCount() == 1);
        View item = list.getChildAt(0);
        assertEquals("烈焰传奇", ((TextView) item.findViewById(R.id.download_game_name)).getText().toString());
        assertEquals("安装", ((TextView) item.findViewById(R.id.download_state)).getText().toString());
        // Tapping the item expands it, which shows the delete button.
        list.performItemClick(item, 0, 0);
        waitUntil(() -> item.findViewById(R.id.item_content_view).getVisibility() == View.VISIBLE);
        click(item.findViewById(R.id.download_delete));
        // Confirming the delete dialog removes the entry and its file and puts the channel row
        // back to the download label.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_delete));
        assertEquals("待安装(0)", tabs.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.no_data).getVisibility());
        assertTrue(!apk("烈焰传奇1011").exists());
        assertEquals("下载", button(row).getText().toString());
    }

    @Test
    public void managerLeftIsNoLongerUpdated() throws Exception {
        QudaoDownloadHolder row = channelRow("101", 0);
        // setup runs the manager through create, start and resume; it is destroyed before any
        // download finishes.
        ActivityController<DownloadManagerActivity> left = Robolectric.buildActivity(DownloadManagerActivity.class).setup();
        TabLayout tabs = left.get().findViewById(R.id.tab_my_download);
        left.pause().stop().destroy();
        tapAndWaitFor(row, "安装");
        // The count on the destroyed screen stays 0 even though a download is now waiting to be
        // installed.
        assertEquals("待安装(0)", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void managerListsNoInstalledGame() throws Exception {
        // An installed game leaves nothing to list in either tab.
        downloadAndInstall(channelRow("101", 0));
        DownloadManagerActivity manager = start(DownloadManagerActivity.class);
        TabLayout tabs = manager.findViewById(R.id.tab_my_download);
        assertEquals("下载中(0)", tabs.getTabAt(0).getText().toString());
        assertEquals("待安装(0)", tabs.getTabAt(1).getText().toString());
        assertEquals(0, ((ListView) manager.findViewById(R.id.download_manager_list)).getAdapter().getCount());
    }

    @Test
    public void onlyChannelsThatCanBeDownloadedShowTheButton() throws Exception {
        channelRow("101", 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.download_qudao_item);
        boolean[] button = {true, true, false, false}; // ready; packaged on request; order-only channel; unbound
        for (int i = 0; i < button.length; i++) {
            // Rows are built straight from the adapter, so all four are checked even if the list
            // has not laid them out.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(button[i], row.findViewById(R.id.qudaoDownload_button).getVisibility() == View.VISIBLE);
            // Each row shows either the button or the hint text, never both.
            assertEquals(!button[i], row.findViewById(R.id.hintLayout_text).getVisibility() == View.VISIBLE);
        }
        View none = channels("125").findViewById(R.id.download_qudao_hint); // a game with no channel
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void downloadThatCannotReachTheServerAsksToContactSupport() throws Exception {
        QudaoDownloadHolder row = channelRow("101", 0);
        server.stop();
        // With the server stopped the download fails: the button offers retry, a toast asks the
        // user to contact support, and no partial file is left behind.
        tapAndWaitFor(row, "重试");
        assertEquals("游戏下载失败，请联系客服", toast());
        assertTrue(!apk("烈焰传奇1011").exists());
    }
}
