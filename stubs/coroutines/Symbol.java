// Stand-in for kotlinx.coroutines' internal Symbol (not reachable from outside the library): a named marker object.
package coroutines;

public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
