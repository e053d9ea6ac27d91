/*
 * Opens a dialog that reads sound from the running emulator view, which is handed to it before the
 * dialog is shown.
 */
package app.moregames;

import android.view.View;

import app.galdanix.AudioWaveFragment;

import info.obralio.contra.modules.galdanix.GameActivity;

/**
 * Audio: a dialog that draws a slice of the emulator's sound.
 */
public final class CaptureAudioClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public CaptureAudioClickListener(final GameActivity activity, final int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final AudioWaveFragment dialog = new AudioWaveFragment();
        // The fragment gets the live view itself, so it draws whatever the emulator thread is
        // producing.
        dialog.emulator = activity.emulatorView;
        dialog.show(activity.getSupportFragmentManager(), "capture_audio");
    }
}
