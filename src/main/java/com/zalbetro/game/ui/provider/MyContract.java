/*
 * Defines the constants that a content provider and its clients share to address the login-info
 * table: the authority, the base content URI, the table path and the account and password column
 * names.
 */
package com.zalbetro.game.ui.provider;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class MyContract {

    protected static final String CONTENT_AUTHORITY = "helper.game.logininfoprovide";
    protected static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    protected static final String PATH_TEST = "logininfo";


    public static final class MyContractEntry implements BaseColumns {

        protected static final String TABLE_NAME = "logininfo";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_TEST).build();

        public static final String USER_NAME = "useraccount";

        public static final String USER_PWD = "loginpwd";

        /**
         * Appends the row id as the last path segment, so id 5 gives .../logininfo/5.
         */
        protected static Uri buildUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

    }

}
