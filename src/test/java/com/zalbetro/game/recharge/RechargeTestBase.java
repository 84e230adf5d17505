package com.zalbetro.game.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zalbetro.game.AppTestBase;
import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.ExtractOrderPayFalseActivity;
import com.zalbetro.game.ui.activity.ExtractOrderPaySubmitActivity;
import com.zalbetro.game.ui.activity.PaySearchActivity;
import com.zalbetro.game.ui.activity.SearchReslutPayActivity;



import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the recharge screens' tests. */
abstract class RechargeTestBase extends AppTestBase {
    /** The order screen that the last directOrder went through. */
    protected Activity orderScreen;

    /** The channel list of the chooser that opens after the given tap. */
    protected ListView chooserAfter(Runnable tap) throws Exception {
        Dialog old = shownDialog(Dialog.class, R.id.download_qudao_item);
        tap.run();
        waitUntil(() -> shownDialog(Dialog.class, R.id.download_qudao_item) != old);
        ListView channels = shownDialog(Dialog.class, R.id.download_qudao_item).findViewById(R.id.download_qudao_item);
        waitUntil(() -> channels.getAdapter() != null);
        return channels;
    }

    /** The row of a list as its adapter draws it at the position. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The host's part: hands the finished child's result to the activity that started it. */
    protected static void deliverResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Lets worker threads that answer without the network (the Alipay stand-in) post their reply, and runs it. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Searches a game from the pay search screen and taps its first result: the channel chooser opens. */
    protected ListView chooser(String keyword) throws Exception {
        PaySearchActivity search = start(PaySearchActivity.class);
        type(search, R.id.search_content, keyword);
        click(search, R.id.search);
        SearchReslutPayActivity result = next(SearchReslutPayActivity.class);
        ListView list = result.findViewById(R.id.lv_search_result);
        waitUntil(() -> list.getAdapter().getCount() > 2);
        return chooserAfter(() -> list.performItemClick(null, 1, 0));
    }

    /** Taps the chooser row of the named channel. */
    protected void pick(ListView channels, String channel) {
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            View row = row(channels, i);
            if (text(row, R.id.recharge_game_name).equals(channel)) {
                click(row.findViewById(R.id.download));
                return;
            }
        }
        throw new AssertionError("no channel " + channel);
    }

    /** A direct order of the first game found, through the chooser and the order screen, up to the pay screen. */
    protected ExtractOrderPaySubmitActivity directOrder(String keyword, String channel, String account, String amount) throws Exception {
        pick(chooser(keyword), channel);
        orderScreen = next(ExtractOrderPayFalseActivity.class);
        type(orderScreen, R.id.info1_paypage, account);
        type(orderScreen, R.id.info2_paypage, amount);
        click(orderScreen, R.id.tv_next);
        return next(ExtractOrderPaySubmitActivity.class);
    }
}
