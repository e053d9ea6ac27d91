// Stand-in for the SDKs' stream action (not served): RxJava 2's Action.
package functions;

import io.reactivex.functions.Action;

public interface StreamAction extends Action {
}
