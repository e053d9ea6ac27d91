// Stand-in for the virtual joystick library's view (not served): reports each touch move as an angle and a
// strength, and 0/0 on release.
package io.github.controlwear.virtual.joystick.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class JoystickView extends View {
    public interface OnMoveListener {
        /** angle 0-359 degrees, 0 = right, counter-clockwise; strength 0-100, the share of the radius. */
        void onMove(int angle, int strength);
    }

    private OnMoveListener listener;

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int angle = 0;
        int strength = 0;
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            double dx = event.getX() - getWidth() / 2f;
            double dy = getHeight() / 2f - event.getY();
            double radius = Math.min(getWidth(), getHeight()) / 2.0;
            angle = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
            strength = radius > 0 ? (int) Math.min(100, Math.round(100 * Math.hypot(dx, dy) / radius)) : 0;
        }
        // Fires once per touch event, unlike the library, which repeats onMove on a timer, every
        // 50 ms by default, while the stick is held.
        if (listener != null) listener.onMove(angle, strength);
        return true;
    }
}
