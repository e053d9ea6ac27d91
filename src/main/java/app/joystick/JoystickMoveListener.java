/*
 * Each joystick move rewrites all four direction flags of the pad.
 */
package app.joystick;

import app.controller.ControllerState;

import info.obralio.contra.modules.galdanix.GameActivity;

import io.github.controlwear.virtual.joystick.android.JoystickView;

/**
 * Joystick to the pad's directions: eight 45-degree sectors (diagonals press two directions); a push under the
 * dead zone presses none.
 */
public final class JoystickMoveListener implements JoystickView.OnMoveListener {
    public static final int DEAD_ZONE = 20;
    public final GameActivity activity;

    public JoystickMoveListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove(int angle, int strength) {
        ControllerState.Pad pad = activity.getControllerState().pad;
        // A strength under 20 clears all four, so releasing the stick lets go of every direction.
        boolean moved = strength >= DEAD_ZONE;
        // Each direction spans three sectors: angle 45 presses right and up, 90 presses up alone,
        // and 22 presses right alone because the bounds are exclusive.
        pad.right = moved && (angle < 68 || angle > 292);
        pad.up = moved && angle > 22 && angle < 158;
        pad.left = moved && angle > 112 && angle < 248;
        pad.down = moved && angle > 202 && angle < 338;
    }
}
