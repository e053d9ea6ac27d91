/*
 * Gives a text view the same 120 ms press feedback as the image variant: alpha drops to 0.2 on
 * down-type actions and returns to 1.0 on up or cancel actions. Each change first calls the
 * optional onPushChanged with true or false, then cancels the fade held in currentAnimator and
 * starts a new one with a ClearTextRunnable listener. Touch events are acted on only while enabled
 * and are always forwarded to the superclass.
 */
package info.obralio.contra.modules.galdanix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import app.galdanix.ClearTextRunnable;

import kotlin.Unit;

import view.PropertyAnimator;
import view.ViewAnimations;

import kotlin.jvm.functions.Function1;

/**
 * Text view that fades while it is pushed and reports push state changes.
 */
public final class PushableTextView extends TextView {

    /**
     * Last fade started by either animate method; it is cancelled before any replacement starts.
     */
    public PropertyAnimator currentAnimator;
    /**
     * Receives true when pressed and false when released; may be null.
     */
    public Function1<? super Boolean, Unit> onPushChanged;

    public PushableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without clickable, the base class would not claim ACTION_DOWN and the matching release
        // events would not arrive here.
        this.setClickable(true);
        this.setFocusable(true);
    }

    public final void animateRelease() {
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
        // A fresh listener bound to this view is attached to each fade.
        animator.setListener(new ClearTextRunnable(this));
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
        // 0.2 leaves the text faintly visible while held, and a release brings it back to 1.0.
        animator.alpha(0.2F);
        animator.setListener(new ClearTextRunnable(this));
        this.currentAnimator = animator;
        // The new fade replaces the stored one before starting, so the next touch cancels this
        // one.
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.isEnabled()) {
            // A null event yields a null action, which skips both fades but still reaches the
            // superclass call.
            Integer action = event != null ? event.getActionMasked() : null;
            if (action != null) {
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
        return super.onTouchEvent(event);
    }

    @SuppressWarnings("unchecked")
    public final Function1<Boolean, Unit> getOnPushChanged() {
        // Only the generic type is narrowed; the same listener object comes back.
        return (Function1<Boolean, Unit>) this.onPushChanged;
    }

    public final void setOnPushChanged(Function1<? super Boolean, Unit> onPushChanged) {
        this.onPushChanged = onPushChanged;
    }
}
