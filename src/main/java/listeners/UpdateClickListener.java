/*
 * Hands the URL from the update prompt to whatever app can view it, through an ACTION_VIEW intent;
 * the dialog itself is not dismissed here.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the new version.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String updateUrl;

    public UpdateClickListener(Activity activity, String updateUrl) {
        this.activity = activity;
        this.updateUrl = updateUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
    }
}
