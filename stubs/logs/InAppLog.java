// Stand-in for the in-app messaging SDK's logger (not served): logs through java.util.logging.
package logs;

import java.util.logging.Logger;

public final class InAppLog {
    private static final Logger LOG = Logger.getLogger("FIAM.Headless");

    public static void debug(String message) {
        LOG.fine(message);
    }

    public static void info(String message) {
        LOG.info(message);
    }
}
