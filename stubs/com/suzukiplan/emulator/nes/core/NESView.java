// Stand-in for the NES emulator library's view, engine and renderer in one (not served): it runs no CPU. Its state
// is the loaded iNES image's checksum, the frame counter and the last pad bits; it draws the pad bits and plays a tone.
package com.suzukiplan.emulator.nes.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.zip.CRC32;

/**
 * The emulator thread calls load, step and loadState; the UI thread draws, captures, saves, resets and loads; the
 * audio view thread sets the capture listener. Every field is guarded by this view's lock.
 */
public class NESView extends View {
    private static final int RATE = 44100;
    private static final int SAMPLES_PER_FRAME = RATE / 60;

    private final Paint paint = new Paint();
    private byte[] rom;
    private int romSum;
    private int frames;
    private int pad;
    private NESAudioCaptureService.PipeWriter capture;

    public NESView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an iNES image ("NES" 0x1A header) and resets; anything else is refused and changes nothing. */
    public synchronized boolean load(byte[] image) {
        if (image == null || image.length < 16 || image[0] != 'N' || image[1] != 'E' || image[2] != 'S'
                || image[3] != 0x1A) {
            return false;
        }
        CRC32 crc = new CRC32();
        crc.update(image);
        rom = image;
        romSum = (int) crc.getValue();
        reset();
        return true;
    }

    public synchronized void reset() {
        frames = 0;
        pad = 0;
        postInvalidate();
    }

    /** Drops the image and the capture listener. */
    public synchronized void destroy() {
        rom = null;
        capture = null;
    }

    /** Starts audio capture into the listener; the stand-in hands it each frame's samples, whatever the interval (ms). */
    public synchronized void setOnCaptureAudioListener(NESAudioCaptureService.PipeWriter listener, int interval) {
        capture = listener;
    }

    public synchronized void setOnCaptureAudioListener(NESAudioCaptureService.PipeWriter listener) {
        capture = listener;
    }

    /** Runs one frame with the pad bits (A=0x01 ... Right=0x80); without an image nothing runs. */
    public void step(int padBits) {
        NESAudioCaptureService.PipeWriter listener;
        short[] samples;
        synchronized (this) {
            if (rom == null) return;
            pad = padBits & 0xFF;
            listener = capture;
            samples = listener != null ? tone((long) frames * SAMPLES_PER_FRAME, 16384) : null;
            frames++;
        }
        postInvalidate();
        // Outside the lock: a full pipe blocks this thread until the audio view reads.
        if (listener != null) listener.onCaptureAudio(samples);
    }

    // a 440 Hz square wave, continuing from sample n
    private static short[] tone(long n, int amplitude) {
        short[] samples = new short[SAMPLES_PER_FRAME];
        for (int i = 0; i < samples.length; i++, n++) {
            samples[i] = (short) (((n * 880 / RATE) & 1) == 0 ? amplitude : -amplitude);
        }
        return samples;
    }

    /** The current frame, 256x240. */
    public Bitmap captureFrame() {
        Bitmap bitmap = Bitmap.createBitmap(256, 240, Bitmap.Config.ARGB_8888);
        render(new Canvas(bitmap), 256, 240);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        render(canvas, getWidth(), getHeight());
    }

    // blank screen (grey without an image) with eight cells along the bottom, lit for each pressed pad bit
    private synchronized void render(Canvas canvas, float width, float height) {
        paint.setColor(rom == null ? Color.DKGRAY : Color.BLACK);
        canvas.drawRect(0, 0, width, height, paint);
        float cell = width / 8;
        for (int bit = 0; bit < 8; bit++) {
            paint.setColor((pad >> bit & 1) != 0 ? Color.WHITE : Color.GRAY);
            canvas.drawRect(bit * cell + 2, height - cell + 2, (bit + 1) * cell - 2, height - 2, paint);
        }
    }

    /** The state as bytes: image checksum, frame counter, pad bits. */
    public synchronized byte[] saveState() {
        return ByteBuffer.allocate(12).putInt(romSum).putInt(frames).putInt(pad).array();
    }

    /** Restores a saveState result; false (and nothing changes) without an image or for another image's state. */
    public synchronized boolean loadState(byte[] state) {
        if (rom == null || state.length != 12) return false;
        ByteBuffer buffer = ByteBuffer.wrap(state);
        if (buffer.getInt() != romSum) return false;
        frames = buffer.getInt();
        pad = buffer.getInt();
        postInvalidate();
        return true;
    }
}
