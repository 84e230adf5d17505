/*
 * Walks the three real-name screens. The first refuses an invalid ID number with a toast, the
 * second echoes the name and ID, and the third shows the ID masked; the server then reports the
 * user as real-name verified.
 */
package com.zalbetro.game.account;

import com.zalbetro.game.R;
import com.zalbetro.game.ui.activity.RealNameAuth1Activity;
import com.zalbetro.game.ui.activity.RealNameAuth2Activity;
import com.zalbetro.game.ui.activity.RealNameAuth3Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Real-name check. */
public class RealNameTest extends AccountTestBase {

    @Test
    public void checksTheRealNameAndRefusesABadId() throws Exception {
        login(PHONE);
        click(overview(), R.id.ll_realname);
        RealNameAuth1Activity one = next(RealNameAuth1Activity.class);
        type(one, R.id.real_name, NAME);
        type(one, R.id.user_id, "110105194912310021");
        click(one, R.id.tv_bind_next);
        assertEquals("身份证无效，不是合法的身份证号码", toast());
        type(one, R.id.user_id, ID);
        click(one, R.id.tv_bind_next);
        RealNameAuth2Activity two = next(RealNameAuth2Activity.class);
        assertEquals(NAME, text(two, R.id.user_name));
        assertEquals(ID, text(two, R.id.user_id));
        click(two, R.id.tv_bind_next);
        RealNameAuth3Activity three = next(RealNameAuth3Activity.class);
        // The masked form keeps the first five and the last five characters and replaces the eight
        // in between: 5 + 8 + 5 = 18.
        assertEquals("11010********1002X", text(three, R.id.user_id));
        assertEquals(NAME, text(three, R.id.user_name));
        assertTrue(post("/player/findAppUserInfo").contains("\"realFlag\":1"));
    }
}
