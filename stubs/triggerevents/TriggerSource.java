// Stand-in for the in-app messaging SDK's programmatic trigger source (not served): the listener told each
// triggered event name.
package triggerevents;

import io.reactivex.functions.Consumer;

public final class TriggerSource {
    public volatile Consumer<String> listener;
}
