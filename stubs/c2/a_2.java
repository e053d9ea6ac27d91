// Stand-in for the Play Billing library's ConsumeParams (not served): the purchase token to consume.
package c2;

public final class a_2 {
    public String q;
}
