/*
 * Logs in and opens the notice list. A notice's title is drawn in the unread colour until its
 * detail has been opened, then in the hint colour, while notices never opened keep the unread
 * colour; the list is then refreshed.
 */
package com.zalbetro.game.account;

import android.widget.TextView;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.NoticeActivity;
import com.zalbetro.game.ui.activity.NoticeDetailActivity;
import com.zalbetro.game.ui.widget.XListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Notices and a notice's detail. */
public class NoticeTest extends AccountTestBase {

    @Test
    public void listsNoticesAndOpensOne() throws Exception {
        login(PHONE);
        NoticeActivity notices = start(NoticeActivity.class);
        XListView list = notices.findViewById(R.id.my_notice_xlist);
        waitUntil(() -> withText(list, "系统维护通知") != null);
        // Both colours are read from the app's resources: black marks an unread title, hint_color
        // a read one.
        int unread = notices.getResources().getColor(R.color.black), read = notices.getResources().getColor(R.color.hint_color);
        assertEquals(unread, ((TextView) withText(list, "系统维护通知")).getCurrentTextColor());
        list.performItemClick(list.getChildAt(1), 1, 0);
        NoticeDetailActivity detail = next(NoticeDetailActivity.class);
        waitUntil(() -> "系统维护通知".equals(text(detail, R.id.notice_detail_title)));
        assertEquals("2024-06-05 18:00:00", text(detail, R.id.notice_detail_time));
        assertEquals("6月10日凌晨2:00-4:00系统维护，期间暂停充值。", text(detail, R.id.notice_detail_content));
        comeBack(notices);
        tapFirstRow(list);
        // Once the first notice has been opened it shows the read colour, and the second notice,
        // never opened, still has the unread colour.
        waitUntil(() -> withText(list, "系统维护通知") != null
                && ((TextView) withText(list, "系统维护通知")).getCurrentTextColor() == read);
        assertEquals(unread, ((TextView) withText(list, "充值说明")).getCurrentTextColor());
        notices.onRefresh();
        tapFirstRow(list);
        // After a refresh the wait also requires that no layout is pending, so the rows checked
        // are the ones laid out after the refresh.
        waitUntil(() -> !list.isLayoutRequested() && withText(list, "充值说明") != null);
    }
}
