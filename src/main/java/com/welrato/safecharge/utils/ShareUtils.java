/*
 * Starts share flows for the app. Most methods fill the share_message string resource with a
 * channel-specific link resource and hand it to an IntentUtils helper. The Facebook method instead
 * shows a link share through the Facebook SDK's ShareDialog.
 */
package com.welrato.safecharge.utils;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.welrato.safecharge.R;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class ShareUtils {

    public static void shareByEmail(Context ctx) {
        IntentUtils.sendEmail(ctx, null, ctx.getString(R.string.share_message_email_subject), ctx.getString(R.string.share_message, ctx.getString(R.string.app_link_email)));
    }

    public static void shareOnFacebook(Fragment fragment) {
        ShareContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(fragment.getString(R.string.app_link_facebook)))
                .build();
        ShareDialog dialog = new ShareDialog(fragment);
        // AUTOMATIC lets the SDK choose how to present the share dialog.
        dialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    public static void shareByEmailWithTitle(Context ctx) {
        // Uses app_link_email_from_about rather than app_link_email, so the two email entry points
        // can carry different links.
        IntentUtils.shareText(ctx, ctx.getString(R.string.share_title), ctx.getString(R.string.share_message, ctx.getString(R.string.app_link_email_from_about)));
    }

    public static void shareOnWhatsapp(Context ctx) {
        IntentUtils.shareViaWhatsapp(ctx, ctx.getString(R.string.share_message, ctx.getString(R.string.app_link_whatsapp)));
    }

}
