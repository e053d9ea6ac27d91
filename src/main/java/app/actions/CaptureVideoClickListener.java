/*
 * Opens a dialog showing a still of the emulator's picture, taken at the moment of the click.
 */
package app.actions;

import android.view.View;

import app.galdanix.CaptureVideoFragment;

import info.obralio.contra.modules.galdanix.GameActivity;

/**
 * Video: a dialog with the emulator's current frame.
 */
public final class CaptureVideoClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public CaptureVideoClickListener(final GameActivity activity, final int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final CaptureVideoFragment dialog = new CaptureVideoFragment();
        // The frame is taken before show, so the fragment already has its bitmap when it is
        // created.
        dialog.captureBitmap = activity.emulatorView.captureFrame();
        dialog.show(activity.getSupportFragmentManager(), "capture_video");
    }
}
