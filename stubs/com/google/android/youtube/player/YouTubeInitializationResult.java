/*
 * Stand-in for the YouTube Android Player API's initialization results. The error dialog's button
 * asks for the recovery (getting the YouTube app) with startActivityForResult under the caller's
 * request code.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    SERVICE_MISSING(true), INTERNAL_ERROR(false);

    private final boolean userRecoverable;

    YouTubeInitializationResult(boolean userRecoverable) {
        this.userRecoverable = userRecoverable;
    }

    public boolean isUserRecoverableError() {
        return userRecoverable;
    }

    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube app is needed to play videos.")
                .setPositiveButton("Get YouTube", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.youtube")), requestCode);
                    }
                })
                .create();
    }
}
