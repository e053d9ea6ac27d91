/*
 * The pad is kept as volatile flags, so writes from the UI thread become visible to the emulator
 * thread, which packs them into one byte each frame.
 */
package app.controller;

/**
 * The game pad: the UI thread sets the buttons and directions, the emulator thread reads them as pad bits.
 */
public final class ControllerState {
    public final Pad pad = new Pad();

    public static final class Pad {
        public volatile boolean a_pressed, b_pressed, select_pressed, start_pressed, up, down, left, right;
    }

    /** NES order: A=0x01, B=0x02, Select=0x04, Start=0x08, Up=0x10, Down=0x20, Left=0x40, Right=0x80. */
    public int padBits() {
        // With A and Right pressed this gives 0x01 | 0x80 = 0x81; with nothing pressed it gives 0.
        return (pad.a_pressed ? 0x01 : 0) | (pad.b_pressed ? 0x02 : 0) | (pad.select_pressed ? 0x04 : 0)
                | (pad.start_pressed ? 0x08 : 0) | (pad.up ? 0x10 : 0) | (pad.down ? 0x20 : 0)
                | (pad.left ? 0x40 : 0) | (pad.right ? 0x80 : 0);
    }
}
