/*
 * Opens GameActivity under Robolectric with a real emulator view and checks it through the
 * emulator's saved state. The emulator runs frames on its own thread in real time, so tests poll
 * that state with until, sleeping and idling the main looper between looks. The activity is torn
 * down after each test. The tests cover the touch pad, the joystick, speed, reset, save slots and
 * both capture dialogs.
 */
package info.obralio.contra.modules.galdanix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import info.obralio.contra.R;

import app.galdanix.AudioWaveFragment;
import app.galdanix.CaptureVideoFragment;

import com.suzukiplan.emulator.nes.core.NESView;
import com.suzukiplan.emulator.nes.core.NESAudioCaptureService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPreferences;

// Stored speed is 0 (15 frames a second): frame counts that must not be reached again leave a margin of >= 1 s.
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Kept so leave can tear down whatever a test opened; a test that destroys the activity itself
     * sets it to null.
     */
    ActivityController<GameActivity> c;
    GameActivity a;

    GameActivity open() {
        c = Robolectric.buildActivity(GameActivity.class).setup();
        return a = c.get();
    }

    @After
    public void leave() {
        if (c != null) c.pause().stop().destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s, idling the main looper each round so posted work
     * runs, then fails if the condition still does not hold.
     */
    static void until(BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(ok.getAsBoolean());
    }

    // the emulator's state: [rom checksum, frames, pad bits]
    int state(int i) {
        // Entry i is the big-endian int at byte offset 4 * i, so i = 1 reads bytes 4 to 7.
        return ByteBuffer.wrap(a.emulatorView.saveState()).getInt(4 * i);
    }

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    // a view has a size and lies inside the window, where the layout puts it
    void onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = a.getWindow().getDecorView();
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land-xxhdpi")
    public void playStepsFramesWithThePadAndStopsOnLeave() throws Exception {
        AppPreferences.Companion.getInstance().setSpeed(0);
        open();
        View btnA = a.findViewById(R.id.control_a), start = a.findViewById(R.id.btn_start);
        View stick = a.findViewById(R.id.joystickView);
        for (View v : new View[] {a.emulatorView, btnA, a.findViewById(R.id.control_b), start, stick}) onScreen(v);
        touch(btnA, MotionEvent.ACTION_DOWN, 1, 1);
        touch(start, MotionEvent.ACTION_DOWN, 1, 1);
        // The stick is pressed at its right edge, halfway down.
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth(), stick.getHeight() / 2f);
        // 200 ms of main-looper time lets the press fade finish: the A button is at 0.2 alpha
        // while held and back at 1 once released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0.2f, btnA.getAlpha(), 0.01f);
        // The bits expected with A, start and the stick held together.
        until(() -> state(2) == (0x01 | 0x08 | 0x80));
        touch(btnA, MotionEvent.ACTION_UP, 1, 1);
        touch(stick, MotionEvent.ACTION_UP, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1f, btnA.getAlpha(), 0.01f);
        // Start was never released, so 0x08 is what remains with only start held.
        until(() -> state(2) == 0x08);
        long t0 = System.nanoTime();
        int f0 = state(1);
        until(() -> state(1) >= f0 + 8);
        // For example, 600 ms of waiting allows at most 600 / 66.67 = 9 frames, plus 2.
        int frames = state(1) - f0;
        // speed 0: 15 frames a second, at most 2 more (one late frame may be followed at once by the next)
        assertTrue(frames <= (System.nanoTime() - t0) / 66_666_666L + 2);

        c.pause().stop().destroy();
        c = null;
        assertNull(a.emulatorView);
        // A pending action set after leaving is still 2 after 300 ms, so nothing from the closed
        // screen takes it.
        a.pendingAction = 2;
        Thread.sleep(300);
        assertEquals(2, a.pendingAction);
    }

    @Test
    public void pushReportedBeforeFadeAndJoystickSectors() {
        open();
        PushableTextView sel = a.findViewById(R.id.btn_select);
        List<Object> seen = new ArrayList<>();
        kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> game = sel.onPushChanged;
        // The wrapper records the pushed flag and the animator present at that moment, then hands
        // on to the game's handler so the pad still changes. The expected list shows the push
        // reported before its fade starts, and the release while the press fade is still current.
        sel.onPushChanged = p -> { seen.add(p); seen.add(sel.currentAnimator); return game.invoke(p); };
        touch(sel, MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(a.getControllerState().pad.select_pressed);
        Object pressFade = sel.currentAnimator;
        touch(sel, MotionEvent.ACTION_CANCEL, 1, 1);
        assertFalse(a.getControllerState().pad.select_pressed);
        assertEquals(Arrays.asList(true, null, false, pressFade), seen);
        sel.setEnabled(false);
        touch(sel, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(4, seen.size());

        app.controller.ControllerState.Pad pad = a.getControllerState().pad;
        // A push at 135 degrees with strength 60 holds up and left; the same angle at strength 10
        // lets both go.
        new app.joystick.JoystickMoveListener(a).onMove(135, 60);
        assertTrue(pad.up && pad.left && !pad.down && !pad.right);
        new app.joystick.JoystickMoveListener(a).onMove(135, 10);
        assertFalse(pad.up || pad.left);
    }

    @Test
    public void resetRestartsTheGame() throws Exception {
        open();
        until(() -> state(1) >= 20);
        click(R.id.reset);
        assertTrue(state(1) < 15);
    }

    @Test
    public void slotsSaveRestoreAndLoad() throws Exception {
        open();
        click(R.id.x3);
        until(() -> a.getSlot() == 3 && AppPreferences.Companion.getInstance().getSlot() == 3);
        until(() -> state(1) >= 3);
        click(R.id.btn_save);
        // The save file starts like saveState, so its int at offset 4 is the frame count at the
        // time of saving.
        int saved = ByteBuffer.wrap(java.nio.file.Files.readAllBytes(
                a.getFileStreamPath("slot3.sav").toPath())).getInt(4);
        until(() -> state(1) >= saved + 40);
        int before = state(1);
        // Choosing the current slot again loads its save, taking the count back to the saved
        // frame.
        click(R.id.x3);
        until(() -> state(1) < before);

        until(() -> state(1) >= 20);
        // With the real ROM, load takes the count below 15 and shows no dialog; with a three-byte
        // ROM it shows the Failed loading dialog.
        click(R.id.btn_load);
        assertTrue(state(1) < 15);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        a.rom = new byte[] {1, 2, 3};
        click(R.id.btn_load);
        idle();
        assertEquals("Failed loading", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void slotButtonsAndStoredSlot() throws Exception {
        open();
        assertEquals(1, a.getSlot());
        assertEquals(1, AppPreferences.Companion.getInstance().getSlot());
        int[] ids = {R.id.x1, R.id.x2, R.id.x3, R.id.x4, R.id.x5, R.id.x6, R.id.x7, R.id.x8};
        // Slots are chosen from 8 down to 1, so each choice is a change and the run ends on the
        // default slot 1.
        for (int n = 8; n >= 1; n--) {
            click(ids[n - 1]);
            int slot = n;
            until(() -> a.getSlot() == slot);
        }
        // Destroyed by hand before reopening; open replaces c, so leave destroys the new activity.
        c.pause().stop().destroy();
        AppPreferences.Companion.getInstance().setSlot(6);
        assertEquals(6, open().getSlot());
    }

    @Test
    public void captureVideoShowsTheCurrentFrame() {
        open();
        click(R.id.capture_video);
        idle();
        CaptureVideoFragment f = (CaptureVideoFragment) a.getSupportFragmentManager().findFragmentByTag("capture_video");
        ImageView img = f.getDialog().findViewById(R.id.capture_preview);
        Bitmap frame = ((BitmapDrawable) img.getDrawable()).getBitmap();
        assertEquals(256, frame.getWidth());
        assertEquals(240, frame.getHeight());
    }

    // Robolectric's surface gives no canvas: the fragment's surface view hands out a holder whose canvas records lines
    @Test
    public void captureAudioDrawsASliceOfTheSound() throws Exception {
        open();
        click(R.id.capture_audio);
        idle();
        AudioWaveFragment f = (AudioWaveFragment) a.getSupportFragmentManager().findFragmentByTag("capture_audio");
        assertSame(a.emulatorView, f.emulator);
        List<Float> ys = new ArrayList<>();
        // Records only the end height of every line drawn.
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint p) {
                ys.add(y1);
            }
        };
        Object[] posted = {null};
        // lockCanvas hands out the recording canvas; any other call stores its first argument, so
        // the canvas given to unlockCanvasAndPost lands in posted.
        SurfaceHolder h = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (p, m, x) -> m.getName().equals("lockCanvas") ? canvas : (posted[0] = x[0]));
        f.surfaceView = new SurfaceView(a) {
            @Override
            public SurfaceHolder getHolder() {
                return h;
            }
        };
        // Height 200 puts silence at 100 and a half-scale sample 50 away from it, which gives the
        // 50 and 150 checked below.
        f.surfaceChanged(h, 0, 3000, 200);
        Thread t = f.audioThread;
        until(() -> !t.isAlive());
        assertSame(canvas, posted[0]);
        // 3000 samples (more than the pipe holds: several reads) of the +-16384 (half scale) tone at height 200: a line per pixel, each halfway to the top or the bottom
        assertEquals(2999, ys.size());
        assertTrue(ys.contains(50f) && ys.contains(150f) && ys.stream().allMatch(y -> y == 50f || y == 150f));

        // A width of a million keeps the thread reading. surfaceDestroyed has to stop it within 5
        // s and clear audioThread, and none of that unfinished pass reaches the canvas.
        f.surfaceChanged(h, 0, 1_000_000, 200);
        Thread.sleep(100);
        long t0 = System.nanoTime();
        f.surfaceDestroyed(h);
        assertTrue(System.nanoTime() - t0 < 5_000_000_000L);
        assertNull(f.audioThread);
        assertEquals(2999, ys.size());

        // the writer closes the pipe after 100 samples: they are drawn, then silence
        ys.clear();
        posted[0] = null;
        // This emulator writes 100 samples at 16384 as soon as a listener is set, then closes the
        // capture service's output stream through reflection, which ends the pipe for the reader.
        f.emulator = new NESView(a, null) {
            @Override
            public synchronized void setOnCaptureAudioListener(NESAudioCaptureService.PipeWriter listener, int interval) {
                short[] samples = new short[100];
                Arrays.fill(samples, (short) 16384);
                listener.onCaptureAudio(samples);
                try {
                    Field service = NESAudioCaptureService.PipeWriter.class.getDeclaredField("service");
                    service.setAccessible(true);
                    ((NESAudioCaptureService) service.get(listener)).outputStream.close();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        f.surfaceChanged(h, 0, 300, 200);
        Thread closed = f.audioThread;
        until(() -> !closed.isAlive());
        assertSame(canvas, posted[0]);
        assertEquals(299, ys.size());
        assertTrue(ys.get(99) == 150f && ys.get(100) == 100f && ys.get(298) == 100f);
    }
}
