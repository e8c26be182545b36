/*
 * Handles a dialog button press by opening a developer page in a store app through a market: URI;
 * if no activity can handle that intent, it opens the same page as an https web link instead.
 */
package com.zenralio.thaiidgenerator;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DeveloperPageListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DeveloperPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://dev?id=4965529572701357445")));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/dev?id=4965529572701357445")));
        }
    }
}
