// Stand-in for the Play Billing library's BillingResult (not served): a response code and its debug message.
package billing;

public final class BillingOutcome {
    public int responseCode;
    public String debugMessage;

    public BillingOutcome() {
    }

    public BillingOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
