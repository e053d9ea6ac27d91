/*
 * Runs on its own thread for one game session. After loading the ROM into the view, each pass
 * consumes the pending action, advances one frame with the pad bits and sleeps until the next
 * deadline. It shares running, pendingAction and the controller state with the activity, so
 * clearing running ends the loop within one frame.
 */
package app.emulator;

import app.actions.SaveStateClickListener;

import com.suzukiplan.emulator.nes.core.NESView;

import info.obralio.contra.modules.galdanix.GameActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import prefs.AppPreferences;

/**
 * The emulator thread: loads the ROM, then until the activity clears running takes the pending action and runs a
 * frame, 15 * (speed + 1) frames a second (speed 0..6 gives 15..105, 3 the NES's 60). Speed 0 still runs, so a
 * reader of the sound (AudioWaveFragment) always gets samples.
 */
public final class EmulatorRunnable implements Runnable {
    /**
     * This is 66,666,666 ns; speed 3 divides it by 4 to 16,666,666 ns, about 60 frames a second.
     */
    private static final long SLOWEST_FRAME_NANOS = 1_000_000_000L / 15;
    public final GameActivity activity;

    public EmulatorRunnable(final GameActivity activity, final int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final NESView view = activity.emulatorView;
        if (view == null || !view.load(activity.rom)) {
            GameActivity.showOnUiThread(activity, "Failed loading");
            return;
        }
        // the speed is set in the lobby's settings, so it holds for the whole session
        final long frameNanos = SLOWEST_FRAME_NANOS / (AppPreferences.Companion.getInstance().getSpeed() + 1);
        long next = System.nanoTime();
        while (activity.running) {
            final int action = activity.pendingAction;
            // Reading and then zeroing consumes each action once; values above 8 are cleared and
            // dropped.
            if (action != 0) {
                activity.pendingAction = 0;
                if (action <= 8) selectSlot(view, action);
            }
            view.step(activity.getControllerState().padBits());
            // Deadlines advance in fixed steps, so short oversleeps don't add up to drift.
            next += frameNanos;
            final long wait = next - System.nanoTime();
            if (wait <= 0) {
                // behind (a slow frame or a pause): start afresh rather than catch up
                next = System.nanoTime();
                continue;
            }
            try {
                // A wait of 12,345,678 ns sleeps 12 ms plus 345,678 ns.
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            } catch (InterruptedException e) {
                // An interrupt ends the thread even while running is still set.
                return;
            }
        }
    }

    // x1..x8: remember slot n and restore its saved state when there is one
    private void selectSlot(final NESView view, final int slot) {
        AppPreferences.Companion.getInstance().setSlot(slot);
        activity.setSlot(slot);
        final File file = SaveStateClickListener.slotFile(activity, slot);
        // Without a save, the new slot stays selected and the game keeps running.
        if (!file.exists()) return;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            final byte[] state = new byte[(int) in.length()];
            in.readFully(state);
            view.loadState(state);
        } catch (IOException e) {
            // an unreadable save leaves the game as it is
        }
    }
}
