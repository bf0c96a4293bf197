/*
 * Builds and starts implicit intents for email, sharing, WhatsApp, web pages, the dialer, maps and
 * the app's store page. Every launch adds FLAG_ACTIVITY_NEW_TASK, so a non-Activity context such
 * as the application can start them. When no app handles an intent, start logs the
 * ActivityNotFoundException and returns, while store pages first try the market scheme and then
 * fall back to the web page.
 */
package com.welrato.safecharge.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;


import java.util.Locale;

import timber.log.Timber;

public class IntentUtils {

    private static final String WHATSAPP_PACKAGE = "com.whatsapp";

    public static void sendEmail(Context context, String[] to, String subject) {
        sendEmail(context, to, subject, null);
    }

    public static void sendEmail(Context context, String[] to, String subject, String body) {
        // SENDTO with a bare mailto URI narrows the handlers to email apps; recipients, subject
        // and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (to != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, to);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        start(context, intent);
    }

    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick any app accepting plain text, titled with the given
        // string.
        start(context, Intent.createChooser(intent, title));
    }

    public static void shareViaWhatsapp(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Restricting the package means only WhatsApp can handle it; when it is absent, start logs
        // the failure and nothing opens.
        intent.setPackage(WHATSAPP_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    public static void openFacebookPage(Context context) {
        openUrl(context, "https://www.facebook.com/examplepage");
    }

    public static void openPlayStore(Context context) {
        // openPlayStore, openAppRating and openAppUpdatePage all open the same store page for this
        // app's package.
        openStorePage(context, context.getPackageName());
    }

    public static void openAppRating(Context context) {
        openStorePage(context, context.getPackageName());
    }

    public static void openAppUpdatePage(Context context) {
        openStorePage(context, context.getPackageName());
    }

    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void dialNumber(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void openMap(Context context, String address) {
        // geo:0,0 with a q parameter asks the map app to search for the encoded address rather
        // than centre on coordinates.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    public static void navigateTo(Context context, double latitude, double longitude, String label) {
        // Locale.US keeps a dot as decimal separator; %f prints six decimals, so 32.1, 34.8 and
        // "Home" give geo:32.100000,34.800000?q=32.100000,34.800000(Home).
        String uri = String.format(Locale.US, "geo:%f,%f?q=%f,%f(%s)", latitude, longitude, latitude, longitude, Uri.encode(label));
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private static void openStorePage(Context context, String packageName) {
        try {
            // Calls startActivity directly so a missing store app raises the exception caught
            // below instead of being logged by start.
            context.startActivity(withNewTask(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))));
        } catch (ActivityNotFoundException e) {
            // The web fallback goes through start, so if even a browser is missing the failure is
            // only logged.
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(withNewTask(intent));
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No activity for %s", intent);
        }
    }

    private static Intent withNewTask(Intent intent) {
        // addFlags changes the given intent and returns it, so callers receive the same object
        // with the flag added.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
