// Stand-in for a view-animation helper's animator (not served): hands each call on to the view's
// ViewPropertyAnimator (View.animate()).
package view;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class PropertyAnimator {
    private final ViewPropertyAnimator animator;

    PropertyAnimator(View view) {
        animator = view.animate();
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void alpha(float value) {
        animator.alpha(value);
    }

    /** Runs when the animation ends normally, not when it is cancelled. */
    public void setListener(Runnable endAction) {
        animator.withEndAction(endAction);
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
