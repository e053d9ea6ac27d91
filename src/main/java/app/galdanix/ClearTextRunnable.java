/*
 * Clears the pushable text view's current animator reference when run, so the view no longer holds
 * it.
 */
package app.galdanix;

import info.obralio.contra.modules.galdanix.PushableTextView;

public final class ClearTextRunnable implements Runnable {
    public final PushableTextView view;

    public ClearTextRunnable(final PushableTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.currentAnimator = null;
    }
}
