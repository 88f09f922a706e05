/*
 * Exposes a coroutine Job as a ListenableFuture by forwarding every future call to a
 * SettableFuture. The caller must call setResult before the job finishes normally; when the job
 * ends, cancellation cancels the future and a failure sets the cause, or the throwable itself, as
 * its exception.
 */
package app.future

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

class JobFuture<R>(
    private val job: Job,
    private val future: SettableFuture<R> = SettableFuture.create()
) :
    ListenableFuture<R> {

    init {
        job.invokeOnCompletion { throwable ->
            when {
                // A normal finish with no result set fails this require inside the completion
                // handler.
                throwable == null -> require(future.isDone)
                throwable is CancellationException -> future.cancel(true)
                else -> future.setException(throwable.cause ?: throwable)
            }
        }
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        future.addListener(listener, executor)
    }

    fun setResult(result: R) {
        future.set(result)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    override fun get() = future.get()

    override fun get(timeout: Long, unit: TimeUnit?) = future.get(timeout, unit)

    override fun isCancelled() = future.isCancelled

    override fun isDone() = future.isDone
}
