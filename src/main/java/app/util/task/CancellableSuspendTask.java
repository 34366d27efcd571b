package app.util.task;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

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
     * When cancelled, returns Unit without calling doWork. The suspension marker is passed
     * through unchanged, and every other doWork result becomes Unit.
     */
    public final Object runSuspend(CoroutineContext context, Continuation continuation) {
        if (isCancelled()) return Unit.INSTANCE;
        Object result = doWork(context, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Does nothing on purpose. Work starts only through runSuspend.
     */
    @Override
    public final void run() {
    }

    public abstract Object doWork(CoroutineContext context, Continuation continuation);
}
