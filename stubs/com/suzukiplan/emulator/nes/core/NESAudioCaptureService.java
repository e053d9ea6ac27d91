// Stand-in for the NES emulator library's audio capture service (not served): a pipe that its PipeWriter fills with
// the emulator's 16-bit samples and the audio view reads.
package com.suzukiplan.emulator.nes.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class NESAudioCaptureService {
    /** Pipe size in bytes. */
    public int bufferSize = 4096;
    public PipedInputStream inputStream;
    public PipedOutputStream outputStream;

    public NESAudioCaptureService(NESView view) {
    }

    /** Closes both ends (either may be unset); the writer then ignores its failures. */
    public void close() {
        try {
            if (outputStream != null) outputStream.close();
            if (inputStream != null) inputStream.close();
        } catch (IOException ignored) {
        }
    }

    /** The capture listener: writes the samples that NESView hands it into the pipe, big-endian 16-bit. */
    public static class PipeWriter {
        private final NESAudioCaptureService service;

        public PipeWriter(NESAudioCaptureService service) {
            this.service = service;
        }

        /** Called on the emulator thread (the pipe's writer) once per frame. */
        public void onCaptureAudio(short[] samples) {
            OutputStream out = service.outputStream;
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
}
