package app.galdanix;

import info.obralio.contra.modules.galdanix.GameActivity;

import actions.OnDismissAction;

/**
 * When run, builds and shows an error dialog titled "Error", so it must run on the UI thread.
 */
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
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
        builder.a.d = "Error";
        builder.a.f = message;
        // Dismissing the dialog runs the callback, which may be null.
        builder.a.k = new DismissCallbackListener(callback);
        builder.a().show();
    }
}
