package com.welrato.safecharge.utils;

import java.util.Locale;

public class Locales {

    // Java's legacy language code for Hebrew
    public static final Locale HEBREW = new Locale("iw");

    static {
        new Locale("he_IL");
    }
}
