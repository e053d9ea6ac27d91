// Stand-in for the reactive SDK's disposable resource type (not served).
package disposables;

public interface DisposableHandle {
    void dispose();
}
