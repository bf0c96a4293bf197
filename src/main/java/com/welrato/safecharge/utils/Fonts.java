/*
 * Supplies the app's custom Typefaces from a process-wide singleton. getInstance creates it once,
 * and each getter loads its font file from assets through Calligraphy's TypefaceUtils on its first
 * call, then returns the cached instance.
 */
package com.welrato.safecharge.utils;

import android.content.Context;
import android.graphics.Typeface;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public class Fonts {

    private static Fonts instance;

    private Context appContext;
    private Typeface boldTypeface;
    private Typeface extraBoldTypeface;
    private Typeface regularTypeface;
    private Typeface ocraTypeface;

    private Fonts(Context ctx) {
        // Keeps the application context instead of the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        this.appContext = ctx.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static Fonts getInstance(Context ctx) {
        if (instance == null) {
            synchronized (Fonts.class) {
                if (instance == null) {
                    instance = new Fonts(ctx);
                }
            }
        }
        return instance;
    }

    public Typeface getOcraTypeface() {
        if (ocraTypeface == null) {
            ocraTypeface = TypefaceUtils.load(appContext.getResources().getAssets(), "fonts/Ocra-BT.otf");
        }
        return ocraTypeface;
    }

    public Typeface getBoldTypeface() {
        if (boldTypeface == null) {
            boldTypeface = TypefaceUtils.load(appContext.getResources().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
        }
        return boldTypeface;
    }

    public Typeface getExtraBoldTypeface() {
        if (extraBoldTypeface == null) {
            extraBoldTypeface = TypefaceUtils.load(appContext.getResources().getAssets(), "fonts/OpenSansHebrew-ExtraBold.ttf");
        }
        return extraBoldTypeface;
    }

    public Typeface getRegularTypeface() {
        if (regularTypeface == null) {
            regularTypeface = TypefaceUtils.load(appContext.getResources().getAssets(), "fonts/OpenSansHebrew-Regular.ttf");
        }
        return regularTypeface;
    }

}
