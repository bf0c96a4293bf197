/*
 * Makes a directory and any missing parents unless it already is one; throws IOException when
 * creation fails, including when a plain file holds the path.
 */
package com.welrato.safecharge.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static void ensureDirectory(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
    }
}
