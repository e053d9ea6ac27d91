package info.obralio.contra.modules.lobby;

import android.widget.SeekBar;
import android.widget.TextView;

import e4.i0_2;

import prefs.AppPreferences;

import sc.j_2;

/**
 * Saves the speed on every progress change, whether it comes from the user or from code, since
 * fromUser is not checked. A value of 0 can be stored here.
 */
public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final j_2 progressHolder;
    public final TextView progressText;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progressHolder is the same object the settings dialog created, so both see the latest
        // value.
        progressHolder.q = progress;
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }
        AppPreferences defaults = AppPreferences.instance;
        i0_2.o(defaults);
        defaults.setSpeed(progressHolder.q);
        progressText.setText(String.valueOf(progressHolder.q));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public SpeedSeekListener(j_2 progressHolder, TextView progressText) {
        this.progressHolder = progressHolder;
        this.progressText = progressText;
    }
}
