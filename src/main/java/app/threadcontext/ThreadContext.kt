/*
 * Saves and restores a coroutine context's thread-local state around a resumption.
 * updateThreadContext returns the old state, and restoreThreadContext must receive that same value
 * together with the same context. The shape of the state picks the branch on both sides: the
 * marker when there are no elements, a ThreadState for a count, or a single element's own return
 * value.
 */
package app.threadcontext

import coroutines.Symbol
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// Marker returned when the context holds no thread context elements
@JvmField
val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

/**
 * Passing null as oldState counts the elements first; pass the result of countThreadElements to
 * skip that recount. The return value is what restoreThreadContext expects as oldState.
 */
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val countOrElement = oldState ?: countThreadElements(context)
    return when {
        // With no thread elements a marker is returned, so restore can return immediately.
        countOrElement === 0 -> noThreadElements
        countOrElement is Int ->
            context.fold(ThreadState(context, countOrElement), ThreadStateCopier)
        else ->
            (countOrElement as ThreadContextElement<*>).updateThreadContext(context)
    }
}

/**
 * Restores the thread context saved by [updateThreadContext].
 */
@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Restores in reverse order of update, so the element updated last is restored first.
    when {
        oldState === noThreadElements -> return
        oldState is ThreadState -> (oldState.elements.size - 1)
            .downTo(0)
            .forEach { index -> oldState.elements[index]!!.restoreThreadContext(context, oldState.values[index]) }
        else -> {
            // This branch finds the element again in the context, so restore needs the same
            // context that update was given.
            val element = context.fold<Any?>(null, ThreadElementFinder) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }
}

fun countThreadElements(context: CoroutineContext): Any {
    // The fold starts at 0, so a context with no thread elements gives 0, which is the marker
    // case.
    return context.fold<Any?>(0, ThreadCountFold)!!
}
