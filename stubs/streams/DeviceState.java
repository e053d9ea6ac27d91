// Stand-in for the in-app messaging SDK's test-device helper (not served): fresh install and test device flags.
package streams;

public final class DeviceState {
    public volatile boolean freshInstall;
    public volatile boolean testDevice;
}
