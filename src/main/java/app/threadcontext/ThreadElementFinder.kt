/*
 * As a fold step, this keeps the first ThreadContextElement it meets: once the accumulator is
 * non-null it is returned unchanged, so the result is the earliest such element in the context.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST")
object ThreadElementFinder : (Any?, CoroutineContext.Element) -> Any? {

    override fun invoke(found: Any?, element: CoroutineContext.Element): ThreadContextElement<*>? =
        (found as ThreadContextElement<*>?) ?: (element as? ThreadContextElement<*>)
}
