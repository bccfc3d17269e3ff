/*
 * Reads a whole asset into one string.
 */
package com.ssd.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class AssetsUtils {
    /**
     * The whole asset file as a UTF-8 string.
     */
    public static String getAllFileData(Context context, String name) throws IOException {
        // The stream is closed on success and on failure; a missing asset throws IOException,
        // which AdInstance turns into empty settings.
        try (InputStream is = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4 KB chunks until read returns -1 and decodes only at the end, so multi-byte
            // UTF-8 characters that span chunks stay intact.
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
