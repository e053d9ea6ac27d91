/*
 * Fades the image's alpha to 0.2 on press-type touch actions and back to 1.0 on release or cancel
 * actions, each over 120 ms, after first telling onPushChanged true or false. Both animate methods
 * share currentAnimator: each cancels whatever it holds, then stores and starts a new fade.
 * onTouchEvent drives them only while the view is enabled, and always passes the event on to the
 * superclass.
 */
package info.obralio.contra.modules.galdanix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import animation.ReleaseListener;

import kotlin.Unit;

import view.PropertyAnimator;
import view.ViewAnimations;

import kotlin.jvm.functions.Function1;

/**
 * Image view that fades while it is pushed and reports push state changes.
 */
public final class PushableImageView extends ImageView {
    /**
     * Holds the last started fade and is null until the first press or release.
     */
    public PropertyAnimator currentAnimator;
    /**
     * Optional listener, where null means push changes go unreported; it gets true on press and
     * false on release, before the fade starts.
     */
    public Function1<? super Boolean, Unit> onPushChanged;

    public PushableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes the base onTouchEvent claim ACTION_DOWN, so the later up and
        // cancel events still reach this view and can trigger the release fade.
        this.setClickable(true);
        this.setFocusable(true);
    }

    public final void animateRelease() {
        // No pushed state is tracked, so every release-type action calls the listener again, even
        // after an earlier release.
        Function1<? super Boolean, Unit> callback = this.onPushChanged;
        if (callback != null) {
            callback.invoke(false);
        }

        PropertyAnimator previous = this.currentAnimator;
        if (previous != null) {
            previous.cancel();
        }

        PropertyAnimator animator = ViewAnimations.animate(this);
        animator.setDuration(120L);
        animator.alpha(1.0F);
        animator.setListener(new ReleaseListener(this, 2));
        // Stored before start so that a following press or release can cancel this fade.
        this.currentAnimator = animator;
        animator.start();
    }

    public final void animatePress() {
        Function1<? super Boolean, Unit> callback = this.onPushChanged;
        if (callback != null) {
            callback.invoke(true);
        }

        PropertyAnimator previous = this.currentAnimator;
        if (previous != null) {
            previous.cancel();
        }

        PropertyAnimator animator = ViewAnimations.animate(this);
        animator.setDuration(120L);
        animator.alpha(0.2F);
        animator.setListener(new ReleaseListener(this, 2));
        this.currentAnimator = animator;
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.isEnabled()) {
            Integer action = event != null ? event.getActionMasked() : null;
            if (action != null) {
                // Pointer actions also count, so with two fingers down, lifting one sends
                // ACTION_POINTER_UP and fades back to 1.0 while the other finger still touches.
                if (action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_BUTTON_PRESS
                        || action == MotionEvent.ACTION_POINTER_DOWN) {
                    this.animatePress();
                } else if (action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_BUTTON_RELEASE
                        || action == MotionEvent.ACTION_POINTER_UP
                        || action == MotionEvent.ACTION_CANCEL) {
                    this.animateRelease();
                }
            }
        }
        // The return value comes from the base class, so clickability, not the fades, decides
        // whether the event is consumed.
        return super.onTouchEvent(event);
    }

    @SuppressWarnings("unchecked")
    public final Function1<Boolean, Unit> getOnPushChanged() {
        // The unchecked cast changes only the static type; the stored listener itself is returned.
        return (Function1<Boolean, Unit>) this.onPushChanged;
    }

    /**
     * Passing null stops push notifications, while fades continue.
     */
    public final void setOnPushChanged(Function1<? super Boolean, Unit> onPushChanged) {
        this.onPushChanged = onPushChanged;
    }
}
