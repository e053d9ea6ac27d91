// Stand-in for the NES emulator library's virtual audio stream (not served): a pipe that a capture listener (a_2)
// fills with the emulator's 16-bit samples and the audio view reads.
package com.suzukiplan.emulator.nes.core;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class b_2 {
    /** Pipe size in bytes. */
    public int b = 4096;
    public PipedInputStream c;
    public PipedOutputStream d;

    public b_2(NESView view) {
    }

    /** Closes both ends (either may be unset); the writer then ignores its failures. */
    public void a() {
        try {
            if (d != null) d.close();
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }
}
