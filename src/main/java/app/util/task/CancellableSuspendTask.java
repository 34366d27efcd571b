package app.util.task;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;
import kotlin.m_2;

public abstract class CancellableSuspendTask implements Runnable, io.bidmachine.util.b_2 {

    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    @Override
    public void a(boolean value) {
        cancelled.set(value);
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * When cancelled, returns m_2.a without calling doWork. The suspension marker is passed
     * through unchanged, and every other doWork result becomes m_2.a.
     */
    public final Object runSuspend(CoroutineContext context, n9.c_2 continuation) {
        if (isCancelled()) return m_2.a;
        Object result = doWork(context, continuation);
        return result == kotlin.coroutines.intrinsics.a_2.getCOROUTINE_SUSPENDED() ? result : m_2.a;
    }

    /**
     * Does nothing on purpose. Work starts only through runSuspend.
     */
    @Override
    public final void run() {
    }

    public abstract Object doWork(CoroutineContext context, n9.c_2 continuation);
}
