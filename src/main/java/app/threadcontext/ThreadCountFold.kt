/*
 * Folded over a coroutine context from 0, this returns the only ThreadContextElement when there is
 * exactly one, or else their count; with two such elements the fold yields the element, then 2.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object ThreadCountFold : (Any?, CoroutineContext.Element) -> Any? {

    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element) =
        if (element is ThreadContextElement<*>) {
            val current = countOrElement as? Int ?: 1
            if (current == 0) {
                element
            } else {
                current + 1
            }
        } else {
            countOrElement
        }
}
