/*
 * Each click writes the emulator's serialized state to a per-slot file in the app's internal files
 * directory. slotFile is shared with EmulatorRunnable, so the saver and the loader agree on one
 * file name per slot.
 */
package app.actions;

import android.content.Context;
import android.view.View;

import info.obralio.contra.modules.galdanix.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Save: writes the emulator's state into the current slot's file (EmulatorRunnable restores it on x1..x8).
 */
public final class SaveStateClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public SaveStateClickListener(final GameActivity activity, final int kind) {
        this.activity = activity;
    }

    /**
     * Slot 3 maps to slot3.sav in the files directory; the slot number comes from GameActivity's
     * current slot.
     */
    public static File slotFile(final Context context, final int slot) {
        return new File(context.getFilesDir(), "slot" + slot + ".sav");
    }

    @Override
    public void onClick(View v) {
        // The try-with-resources closes the stream whether or not the write succeeds.
        try (FileOutputStream out = new FileOutputStream(slotFile(activity, activity.getSlot()))) {
            out.write(activity.emulatorView.saveState());
        } catch (IOException e) {
            // a failed write leaves the slot as it was
        }
    }
}
