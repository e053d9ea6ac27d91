/*
 * When a fade ends, clears the view's currentAnimator, so the view no longer holds the finished
 * animator and the next fade starts with an empty reference.
 */
package animation;

import info.obralio.contra.modules.galdanix.PushableImageView;

/**
 * End action of a PushableImageView fade: drops the view's animator reference (a cancelled fade never gets here).
 */
public final class ReleaseListener implements Runnable {
    public final PushableImageView view;

    // kind: the caller's tag for this end action; the fade's end is the only one
    public ReleaseListener(final PushableImageView view, final int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        view.currentAnimator = null;
    }
}
