/*
 * Builds and shows an alert dialog titled Error with the given message over a game activity, and
 * runs the given action when that dialog is dismissed.
 */
package app.galdanix;

import info.obralio.contra.modules.galdanix.GameActivity;

import actions.OnDismissAction;

public final class ErrorDialogRunnable implements Runnable {
    public final GameActivity activity;
    public final String message;
    public final OnDismissAction callback;

    public ErrorDialogRunnable(final GameActivity activity, final String message, final OnDismissAction callback) {
        this.activity = activity;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This must run on the UI thread because it creates and shows a dialog; as a Runnable it
        // can be posted there.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle("Error");
        builder.setMessage(message);
        builder.setOnDismissListener(new DismissCallbackListener(callback));
        builder.create().show();
    }
}
