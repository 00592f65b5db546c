package com.galroren.mortal.tools;

/**
 * Makes a text safe to use as a file name.
 */
public class FileNameCleaner {

    /** Drops control characters and the characters that file systems reserve: " * / : < > ? \ | */
    public static String cleanFileName(String name) {
        // Characters are dropped, not replaced: "a/b:c" gives "abc".
        return name.replaceAll("[\\x00-\\x1F\"*/:<>?\\\\|]", "");
    }
}
