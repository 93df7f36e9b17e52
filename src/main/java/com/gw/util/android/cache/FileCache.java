/*
 * Stores each value as a UTF-8 file named by its key in the FileCache folder of the cache dir. A
 * read returns the whole file, and clear deletes every file in the folder. Errors are printed,
 * never thrown: a failed put leaves the old file or none, and a failed read gives null.
 */
package com.gw.util.android.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A key-value cache with one file per key in the app's cache dir. A missing key gives null.
 */
public class FileCache {
    private final File dir;

    public FileCache(Context context) {
        // mkdirs does nothing when the folder already exists.
        dir = new File(context.getCacheDir(), "FileCache");
        dir.mkdirs();
    }

    public void put(String key, String value) {
        try {
            // Files.write replaces any earlier file for this key, so the last put wins.
            Files.write(new File(dir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public byte[] getAsBinary(String key) {
        File file = new File(dir, key);
        try {
            // A missing file gives null without an exception.
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clear() {
        // listFiles gives null when the folder cannot be listed; nothing is deleted then.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
