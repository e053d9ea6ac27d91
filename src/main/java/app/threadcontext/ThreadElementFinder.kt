package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@Suppress("UNCHECKED_CAST")
object ThreadElementFinder : (Any?, CoroutineContext.Element) -> Any? {

    /**
     * Keeps the first ThreadContextElement met. Once that is non-null, later elements never
     * replace it.
     */
    override fun invoke(element: Any?, context: CoroutineContext.Element): ThreadContextElement<*>? =
        (element as ThreadContextElement<*>?) ?: (context as? ThreadContextElement<*>)
}
