/*
 * Drives a TaskLoop whose dispatch does nothing and whose shutdown only counts calls. Tasks
 * therefore run only when processNextTask pulls them, and it returns false on an empty queue.
 */
package app.eventloop

import kotlin.coroutines.CoroutineContext
import org.junit.Assert.*
import org.junit.Test

class TaskLoopTest {
    val ran = mutableListOf<Int>()
    var shutdowns = 0
    val loop = object : TaskLoop() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {}
        override fun shutdown() { shutdowns++ }
    }

    fun add(r: IntRange) = r.forEach { loop.enqueue(object : Task<Unit>() { override fun run() { ran += it } }) }

    @Test
    fun runsTasksInOrderWhileTheRingWrapsAndGrows() {
        assertFalse(loop.processNextTask())
        add(0..9)
        while (loop.processNextTask());
        add(10..49)
        while (loop.processNextTask());
        assertEquals((0..49).toList(), ran)
        // Forty tasks queued after ten were drained grow the backing array to 64 slots, and the
        // order check above shows that wrapping and growing kept first-in, first-out order.
        assertEquals(64, loop.queue!!.elements.size)
    }

    @Test
    fun shutsDownWhenTheUseCountRunsOut() {
        loop.incrementUseCount(true)
        assertTrue(loop.isActive())
        loop.decrementUseCount(true)
        assertFalse(loop.isActive())
        assertEquals(0, shutdowns)
        // With true, dropping to zero only makes the loop inactive; with false, the decrement that
        // reaches zero calls shutdown.
        loop.incrementUseCount(false)
        loop.incrementUseCount(false)
        loop.decrementUseCount()
        assertEquals(0, shutdowns)
        assertEquals(1L, loop.useCount)
        loop.decrementUseCount()
        assertEquals(1, shutdowns)
    }
}
