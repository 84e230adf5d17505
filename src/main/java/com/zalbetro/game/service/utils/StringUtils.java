/*
 * Checks for blank text; trimming first makes whitespace-only input count as empty.
 */
package com.zalbetro.game.service.utils;

public class StringUtils {

    /** null、空串或只有空白时为 true */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
