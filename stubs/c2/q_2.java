// Stand-in for the Play Billing library's wrapped SKU of a details query (not served).
package c2;

public final class q_2 {
    public final String a;

    public q_2(String sku) {
        this.a = sku;
    }
}
