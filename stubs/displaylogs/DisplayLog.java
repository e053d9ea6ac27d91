// Stand-in for the in-app messaging display's logger (not served): logs through java.util.logging.
package displaylogs;

import java.util.logging.Logger;

public final class DisplayLog {
    private static final Logger LOG = Logger.getLogger("FIAM.Display");

    public static void debug(String message) {
        LOG.fine(message);
    }
}
