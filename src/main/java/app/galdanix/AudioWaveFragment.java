/*
 * Shows a dialog that captures one screen-width of emulator audio and draws it once as a green
 * waveform on a surface. Surface callbacks drive the lifecycle: each size change records the
 * drawing scale, stops any earlier worker thread and starts a new one running run(). The worker
 * pipes audio from an emulator listener into a byte buffer, then locks the canvas and plots one
 * sample per pixel. The running flag is shared between the UI thread and the worker, and lets a
 * surface teardown stop the worker early; emulator must be set before the surface appears for any
 * audio to be read.
 */
package app.galdanix;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.suzukiplan.emulator.nes.core.NESAudioCaptureService;
import com.suzukiplan.emulator.nes.core.NESView;

import info.obralio.contra.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class AudioWaveFragment extends androidx.fragment.app.DialogFragment implements SurfaceHolder.Callback, Runnable {
    public SurfaceView surfaceView;
    public NESView emulator;
    public boolean running;
    public Thread audioThread;
    /**
     * midY and scaleY are set in surfaceChanged before the worker starts and together turn a
     * sample into a y coordinate.
     */
    public float midY;
    public float scaleY;
    /**
     * Surface width in pixels, which also fixes how many samples are read, two bytes each.
     */
    public float canvasWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without the preview view no surface callback is registered, so no worker ever starts.
        final View view = inflater.inflate(R.layout.dialog_capture_audio, container);
        surfaceView = view != null ? view.findViewById(R.id.capture_preview) : null;
        if (null != surfaceView) {
            final SurfaceHolder holder = surfaceView.getHolder();
            if (null != holder) holder.addCallback(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the emulator's audio capture listener that run() installed, once the view goes
        // away.
        if (null != emulator) emulator.setOnCaptureAudioListener(null);
        super.onDestroyView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Maps signed 16-bit samples to pixels, e.g. height 600 gives about 0.0092, so a full-scale
        // sample of 32767 lands 300 px below the middle, at the edge.
        scaleY = height / 65536f;
        midY = height / 2f;
        canvasWidth = width;
        // A change while an earlier drawing thread runs ends and joins that thread first.
        surfaceDestroyed(holder);
        running = true;
        audioThread = new Thread(this);
        audioThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The worker checks this flag between reads and before drawing, so join below returns once
        // the current read finishes.
        running = false;
        // attempt to terminate the thread gracefully..
        if (null != audioThread) try {
            audioThread.join();
        } catch (final InterruptedException e) {
            throw rethrow(e);
        }
        audioThread = null;
    }

    @Override
    public void run() {
        // Without a surface view the worker has nowhere to draw and ends at once.
        final SurfaceHolder holder = null != surfaceView ? surfaceView.getHolder() : null;
        if (null == holder) return;
        int wait;

        try {
            // open virtual audio stream
            final NESAudioCaptureService vaudio = new NESAudioCaptureService(emulator);
            final InputStream audioIn;
            if (null != emulator) {
                vaudio.close();
                // Each run gets a fresh pipe: the emulator listener writes into the output end and
                // this thread reads from the input end.
                vaudio.inputStream = new PipedInputStream(vaudio.bufferSize);
                vaudio.outputStream = new PipedOutputStream(vaudio.inputStream);
                emulator.setOnCaptureAudioListener(new NESAudioCaptureService.PipeWriter(vaudio), 100);
                audioIn = vaudio.inputStream;
            } else {
                audioIn = null;
            }
            if (null == audioIn) return;

            // read enough 16-bit samples to span the surface width
            final int bufferSize = (int) (canvasWidth * 2);
            final byte[] buffer = new byte[bufferSize];
            // wait counts the bytes still missing, and each read appends at offset bufferSize -
            // wait; e.g. width 800 asks for 1600 bytes, and reads of 1000 then 600 bring wait to
            // 0.
            wait = bufferSize;
            while (running && 0 < wait) {
                final int len = audioIn.read(buffer, bufferSize - wait, wait);
                // -1: the writer closed the pipe; the missing tail stays silent.
                if (0 > len) break;
                wait -= len;
            }
            // Only one buffer is captured per run; the service is closed before any drawing
            // starts.
            vaudio.close();

            // draw the wave
            if (running) {
                final Canvas canvas = holder.lockCanvas();
                // lockCanvas returns null when the surface is not available; in that case nothing
                // is drawn.
                if (null == canvas) return;
                final Paint paint = new Paint();
                paint.setColor(0xff00ff00);
                paint.setStrokeWidth(4);

                // The line starts at the middle of the left edge, and each sample is joined to the
                // point before it.
                float y = midY;
                float x = 0;
                // ByteBuffer uses big-endian order by default, so each byte pair is read high byte
                // first, giving canvasWidth samples.
                final ShortBuffer samples = ByteBuffer.wrap(buffer, 0, bufferSize).asShortBuffer();
                final int limit = samples.limit();
                for (int i = 0; i < limit; i++) {
                    final short s = samples.get(i);
                    final float prevY = y;
                    final float prevX = x;
                    // x reaches canvasWidth on the last sample, so e.g. width 800 draws 799
                    // segments and the 800th sample is dropped.
                    if (canvasWidth <= (x += 1)) {
                        running = false;
                        break;
                    } else {
                        // Positive samples fall below the middle, since canvas y grows downward.
                        y = midY + scaleY * s;
                        canvas.drawLine(prevX, prevY, x, y, paint);
                    }
                }
                // Releases the canvas locked above and shows the drawn frame.
                holder.unlockCanvasAndPost(canvas);
            }
        } catch (final IOException e) {
            // A failure on the pipe propagates unchecked out of the worker thread.
            throw rethrow(e);
        }
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
