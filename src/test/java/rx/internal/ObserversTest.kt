/*
 * Tests this package's observer classes under RxJava 2: a minimal pass-through
 * BasicFuseableObserver subclass, ScalarDisposable's fusion queue, CallbackObserver for
 * Completable and ForwardingObserver for Single. Before each test the RxJava error hook is set to
 * collect undeliverable errors, so a test can assert that a late error was routed there rather
 * than lost.
 */
package rx.internal

import io.reactivex.*
import io.reactivex.disposables.*
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.fuseable.QueueFuseable.*
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.*
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import org.junit.*
import org.junit.Assert.*

class ObserversTest {
    // Forwards onNext unchanged and hands fusion and polling to the upstream queue the base class
    // keeps.
    class Pass<T : Any>(d: Observer<in T>) : BasicFuseableObserver<T, T>(d) {
        override fun onNext(t: T) = downstream.onNext(t)
        override fun requestFusion(mode: Int) = queue.requestFusion(mode)
        override fun poll(): T? = queue.poll()
    }

    val errors = mutableListOf<Throwable>()
    val e = IOException()

    // RxJavaPlugins wraps undeliverable errors, so the hook stores the cause. unhook resets the
    // plugins so the hook does not leak into other tests.
    @Before fun hook() = RxJavaPlugins.setErrorHandler { errors += it.cause!! }
    @After fun unhook() = RxJavaPlugins.reset()

    @Test
    fun forwardsValuesAndOneTerminalSignalThenDisposes() {
        var to = TestObserver<Int>()
        Observable.just(1, 2).subscribe(Pass(to))
        to.assertResult(1, 2)
        to = TestObserver<Int>()
        // After the first onError, the later onComplete and onError are dropped downstream, and
        // the second error reaches the hook.
        Observable.unsafeCreate<Int> { it.onSubscribe(Disposables.empty()); it.onNext(3); it.onError(e); it.onComplete(); it.onError(e) }.subscribe(Pass(to))
        to.assertFailure(IOException::class.java, 3)
        assertEquals(listOf(e), errors)
        val s = PublishSubject.create<Int>()
        val p = s.subscribeWith(Pass(TestObserver<Int>()))
        p.dispose()
        assertTrue(p.isDisposed)
        assertFalse(s.hasObservers())
    }

    @Test
    fun fusesWithScalarDisposable() {
        val p = Pass(TestObserver<Int>())
        val sd = ScalarDisposable(p)
        p.onSubscribe(sd)
        assertEquals(ASYNC, p.requestFusion(ANY))
        assertNull(p.poll())
        sd.value = 5
        // Setting the state to 16 after storing the value is what lets poll return it; after one
        // poll the queue reads empty but is not disposed.
        sd.lazySet(16)
        assertFalse(p.isEmpty)
        assertEquals(5, p.poll())
        assertNull(p.poll())
        assertTrue(p.isEmpty)
        assertFalse(sd.isDisposed) // consumed is not disposed
        sd.value = 6
        sd.lazySet(16)
        p.clear()
        assertNull(p.poll())
        p.dispose()
        assertTrue(sd.isDisposed)
        val sync = ScalarDisposable<Int>(TestObserver())
        // Synchronous fusion is refused with NONE, and the state stays 0.
        assertEquals(NONE, sync.requestFusion(SYNC))
        assertEquals(0, sync.get())
    }

    @Test
    fun completableAndSingleObservers() {
        // A CallbackObserver disposes itself once the Completable terminates, by completion or by
        // error, and an error goes to the hook.
        assertTrue(Completable.complete().subscribeWith(CallbackObserver()).isDisposed)
        assertTrue(Completable.error(e).subscribeWith(CallbackObserver()).isDisposed)
        assertEquals(listOf(e), errors)
        val cs = CompletableSubject.create()
        cs.subscribeWith(CallbackObserver()).dispose()
        assertFalse(cs.hasObservers())
        val ref = AtomicReference<Disposable>()
        // fwd subscribes a ForwardingObserver that keeps its upstream in ref and relays into a
        // fresh SingleSubject, then returns a TestObserver of that subject.
        fun fwd(s: Single<Int>) = SingleSubject.create<Int>().also { s.subscribe(ForwardingObserver(ref, it)) }.test()
        fwd(Single.just(4)).assertResult(4)
        fwd(Single.error(e)).assertFailure(IOException::class.java)
        val src = SingleSubject.create<Int>()
        fwd(src)
        // Disposing through ref cuts the subscription to src.
        DisposableHelper.dispose(ref)
        assertFalse(src.hasObservers())
    }
}
