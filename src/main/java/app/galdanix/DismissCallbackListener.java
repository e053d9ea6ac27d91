/*
 * Adapts an optional dismiss action to the dialog dismiss listener; a null action makes dismissal
 * do nothing, and the dialog itself is not passed on.
 */
package app.galdanix;

import android.content.DialogInterface;

import actions.OnDismissAction;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final OnDismissAction callback;

    public DismissCallbackListener(final OnDismissAction callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != callback) {
            callback.run();
        }
    }
}
