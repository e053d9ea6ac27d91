/*
 * Handles the settings speed slider. Each progress change is written to the IntRef shared with
 * onSettingsClick, saved as the stored speed, and shown in the text view. Touch start and stop do
 * nothing.
 */
package info.obralio.contra.modules.lobby;

import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import prefs.AppPreferences;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Seeded by onSettingsClick with the slider's starting value and overwritten on every change.
     */
    public final Ref.IntRef progressHolder;
    public final TextView progressText;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so a change made in code after this listener is attached is saved
        // the same way as a drag.
        progressHolder.element = progress;
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        AppPreferences defaults = AppPreferences.instance;
        Intrinsics.checkNotNull(defaults);
        defaults.setSpeed(progressHolder.element);
        // The label shows the holder's value, which is the progress just received.
        progressText.setText(String.valueOf(progressHolder.element));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public SpeedSeekListener(Ref.IntRef progressHolder, TextView progressText) {
        this.progressHolder = progressHolder;
        this.progressText = progressText;
    }
}
