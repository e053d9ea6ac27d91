/*
 * Passes contexts through updateThreadContext and then restoreThreadContext, and records the
 * calls. Elements that are not ThreadContextElement are skipped, elements are updated in context
 * order and restored in reverse, and each restore receives the value its own update returned, so
 * El(a) logs +a then -aa.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Test

class ThreadContextTest {
    val log = mutableListOf<String>()

    inner class El(val n: String) : ThreadContextElement<String> {
        // A fresh key per instance lets several El values sit in one context instead of replacing
        // one another.
        override val key = object : CoroutineContext.Key<El> {}
        override fun updateThreadContext(context: CoroutineContext) = n.also { log += "+$n" }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) { log += "-$n$oldState" }
    }

    fun run(c: CoroutineContext): List<String> {
        log.clear()
        restoreThreadContext(c, updateThreadContext(c, null))
        return log.toList()
    }

    @Test
    fun updatesAndRestoresNoneOneAndSeveralElements() {
        assertEquals(listOf<String>(), run(CoroutineName("x")))
        assertEquals(listOf("+a", "-aa"), run(El("a") + CoroutineName("x")))
        assertEquals(listOf("+a", "+b", "+c", "-cc", "-bb", "-aa"), run(El("a") + CoroutineName("x") + El("b") + El("c")))
    }
}
