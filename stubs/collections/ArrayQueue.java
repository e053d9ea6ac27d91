// Stand-in for kotlinx.coroutines' internal ArrayQueue (not reachable from outside the library): the ring buffer
// that TaskLoop fills and grows itself.
package collections;

public final class ArrayQueue {
    /**
     * Public here; kotlinx.coroutines keeps these private behind addLast and removeFirstOrNull.
     */
    public Object[] elements = new Object[16];
    public int head;
    public int tail;
}
