package app.eventloop

import collections.ArrayQueue
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base class for an event loop and continuation queue.
 */
abstract class TaskLoop() : CoroutineDispatcher() {

    /**
     * Packs two counts: unconfined uses in the upper 32 bits, other uses in the lower bits. For
     * example, 2 unconfined and 3 other uses give 2 * 2^32 + 3.
     */
    @JvmField
    var useCount: Long = 0
    @JvmField
    var shutdownRequested: Boolean = false
    @JvmField
    var queue: ArrayQueue? = null

    fun useCountDelta(unconfined: Boolean): Long =
        if (unconfined) 1L.shl(32) else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        // Any use that is not unconfined marks the loop for shutdown once the count runs out.
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        // Removes the unit that incrementUseCount added for the same kind of use.
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    open fun shutdown() {
        // do nothing by default
    }

    /**
     * True only while at least one unconfined unit is counted, meaning useCount >= 2^32.
     */
    fun isActive(): Boolean = useCount >= useCountDelta(unconfined = true)

    fun enqueue(task: Task<*>) {
        var queue = this.queue
        if (queue == null) {
            queue = ArrayQueue()
            this.queue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The mask only wraps correctly when elements.size is a power of two, and doubling keeps
        // it one.
        val newTail = (tail + 1) and (elements.size - 1)
        queue.tail = newTail
        val head = queue.head
        if (newTail == head) {
            // Ring is full: double its capacity, unwrapping it from the head
            val size = elements.size
            val grown = arrayOfNulls<Any?>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = queue.elements
            val currentHead = queue.head
            // For example, with size 8 and head 3, slots 3..7 land at 0..4 and slots 0..2 at 5..7.
            // Head becomes 0 and tail becomes 8.
            current.copyInto(grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        var next: Any? = null
        // head == tail means empty; a full ring never stays that way because enqueue grows it.
        if (head != queue.tail) {
            // Take the head element and advance the ring index
            val elements = queue.elements
            next = elements[head]
            // Clearing the slot drops the queue's reference to the taken task.
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
        }
        // Returns false when the queue is missing, empty, or the slot holds null.
        val task = next as Task<*>? ?: return false
        task.run()
        return true
    }
}
