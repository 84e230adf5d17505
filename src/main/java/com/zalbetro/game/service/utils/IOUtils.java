/*
 * Closes a stream quietly and prints any IOException, so callers in finally blocks need no try of
 * their own.
 */
package com.zalbetro.game.service.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /** 关闭流，null 与异常都忽略 */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
