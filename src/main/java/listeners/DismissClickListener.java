/*
 * It ignores which button was pressed, so any dialog button it is attached to only dismisses the
 * dialog.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the dialog and nothing else.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DismissClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
