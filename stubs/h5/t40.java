// Stand-in for kotlinx.coroutines' internal Symbol (not reachable from outside the library): a named marker object.
package h5;

public final class t40 {
    public final String symbol;

    public t40(String symbol, int kind) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
