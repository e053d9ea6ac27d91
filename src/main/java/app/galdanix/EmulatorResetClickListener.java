/*
 * Resets the activity's emulator view when clicked; the view is read at click time, so a click
 * before it exists does nothing.
 */
package app.galdanix;

import android.view.View;

import info.obralio.contra.modules.galdanix.GameActivity;

public final class EmulatorResetClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public EmulatorResetClickListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.emulatorView) activity.emulatorView.reset();
    }
}
