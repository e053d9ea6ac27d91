// Stand-in for the NES emulator library's audio capture listener (not served): writes the samples that NESView
// hands it into the virtual audio stream's pipe, big-endian 16-bit.
package com.suzukiplan.emulator.nes.core;

import java.io.IOException;
import java.io.OutputStream;

public class a_2 {
    private final b_2 stream;

    public a_2(b_2 stream) {
        this.stream = stream;
    }

    /** Called on the emulator thread (the pipe's writer) once per frame. */
    public void onCaptureAudio(short[] samples) {
        OutputStream out = stream.d;
        if (out == null) return;
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            bytes[2 * i] = (byte) (samples[i] >> 8);
            bytes[2 * i + 1] = (byte) samples[i];
        }
        try {
            out.write(bytes);
            out.flush();
        } catch (IOException closed) {
            // the reader has taken its slice and closed the pipe
        }
    }
}
