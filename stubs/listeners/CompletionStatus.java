// Stand-in for the Google Mobile Ads SDK's initialization status (not served): carries nothing the app reads.
package listeners;

public final class CompletionStatus {
}
