// Stand-in for the reactive SDK's fuse-to-Flowable marker (not served).
package fusion;

import reactive.FlowableStream;

public interface FlowableFusible<T> {
    FlowableStream<T> fuseToFlowable();
}
