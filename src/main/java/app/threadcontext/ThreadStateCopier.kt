/*
 * Each ThreadContextElement met during a fold has updateThreadContext called with the state's
 * context. The returned value and the element are stored at the shared index, which then advances;
 * other elements leave the state unchanged.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST")
object ThreadStateCopier : (ThreadState, CoroutineContext.Element) -> ThreadState {

    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        (element as? ThreadContextElement<Any?>)?.let {
            state.apply {
                val newState = it.updateThreadContext(context)
                values[index] = newState
                // The post-increment comes after both writes, so values[i] and elements[i] always
                // refer to the same element.
                elements[index++] = it
            }
        }
        return state
    }
}
