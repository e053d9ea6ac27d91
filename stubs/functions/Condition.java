// Stand-in for the in-app messaging SDK's trigger predicate (not served).
package functions;

public interface Condition {
    boolean containsTrigger(Object value);
}
