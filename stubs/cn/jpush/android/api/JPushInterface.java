/*
 * Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (no registry serves the SDK), with
 * only the member TagAliasOperatorHelper calls. There is no push service behind it: setting an alias
 * is only written to the log.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /**
     * @param sequence the caller's number for this operation (the real SDK reports it back)
     * @param alias    the alias to bind this device to
     */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias + " (stand-in, no push service)");
    }
}
