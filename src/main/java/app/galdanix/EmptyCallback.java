/*
 * Ignores every completion result; the shared INSTANCE fits wherever a listener is required but
 * nothing should happen.
 */
package app.galdanix;

import listeners.CompletionListener;
import listeners.CompletionStatus;

public final class EmptyCallback implements CompletionListener {
    @Override
    public void onComplete(final CompletionStatus successArgs) {
    }

    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
