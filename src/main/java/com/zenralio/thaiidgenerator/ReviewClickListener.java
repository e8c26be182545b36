/*
 * Dialog click handler that sends the user to this app's store listing, with the id taken from the
 * package name of the activity it holds. Both intents are started from that activity, so it must
 * be given at construction.
 */
package com.zenralio.thaiidgenerator;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ReviewClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ReviewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This app's page in the store app, or on the web without a handler for market: URIs.
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException anfe) {
            // Reached only when the market: start throws ActivityNotFoundException; if this second
            // start also finds no handler, that exception is not caught here and goes to the
            // caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
