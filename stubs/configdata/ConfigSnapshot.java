// Stand-in for Remote Config's fetched config container as the fetch continuation receives it (not served).
package configdata;

public final class ConfigSnapshot {
}
