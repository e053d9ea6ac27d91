// Stand-in for the Google Mobile Ads SDK's initialization-complete listener (not served).
package listeners;

public interface CompletionListener {
    void onComplete(CompletionStatus status);
}
