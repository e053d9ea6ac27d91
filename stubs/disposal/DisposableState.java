// Stand-in for the reactive SDK's "disposed" marker (not served): the state an emitter holds once it is finished.
package disposal;

import disposables.DisposableHandle;

public enum DisposableState implements DisposableHandle {
    DISPOSED;

    @Override
    public void dispose() {
    }
}
