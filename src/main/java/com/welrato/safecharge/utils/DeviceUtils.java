/*
 * Static helpers for screen density conversion, a fallback HTTP user agent and showing or hiding
 * the soft keyboard through the activity's InputMethodManager.
 */
package com.welrato.safecharge.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtils {

    public static int dpToPx(float dp) {
        // Uses the system display metrics, not a context's, and rounds to the nearest pixel: 3dp
        // at density 1.5 is 4.5, which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        // http.agent can be unset; the fallback builds a similar string from the OS release and
        // device model.
        if (agent == null) {
            agent = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view's window token is used, so the keyboard still hides.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        inputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        // toggleSoftInput flips the keyboard's state, so calling this while it is shown hides it.
        inputMethodManager(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void focusAndShowKeyboard(View view, Activity activity) {
        view.requestFocus();
        inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager inputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
