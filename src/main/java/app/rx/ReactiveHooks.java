package app.rx;

import io.reactivex.Observer;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Global hooks applied when reactive sources are assembled and subscribed, plus the global
 * error handler.
 *
 * <p>{@link #applyFunction(Function, Object)} and {@link #applyBiFunction(BiFunction, Object, Object)}
 * rethrow any failure of a hook through {@code ExceptionHelper.wrapOrThrow}.
 */
public final class ReactiveHooks {

    /**
     * Handler that {@link #onError(Throwable)} passes errors to, if set.
     */
    static volatile Consumer<? super Throwable> errorHandler;

    /**
     * Optional assembly-time transformation hooks for each reactive type.
     */
    static volatile Function<? super Observable, ? extends Observable> observableAssembly;
    static volatile Function<? super Single, ? extends Single> singleAssembly;
    static volatile Function<? super Maybe, ? extends Maybe> maybeAssembly;
    static volatile Function<? super Flowable, ? extends Flowable> flowableAssembly;
    static volatile Function<? super Completable, ? extends Completable> completableAssembly;

    /**
     * Optional subscribe-time hooks that can wrap the downstream observer.
     */
    static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> observableSubscribe;
    static volatile BiFunction<? super Maybe, ? super MaybeObserver, ? extends MaybeObserver> maybeSubscribe;
    static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> singleSubscribe;
    static volatile BiFunction<? super Flowable, ? super Subscriber, ? extends Subscriber> flowableSubscribe;
    static volatile BiFunction<? super Completable, ? super CompletableObserver, ? extends CompletableObserver> completableSubscribe;

    //region Apply Hooks
    /**
     * Applies a unary function and rethrows any thrown error using {@code ExceptionHelper.wrapOrThrow}.
     */
    static <T, R> R applyFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            // Neither apply method declares checked exceptions, so whatever ExceptionHelper.wrapOrThrow returns must
            // be an unchecked throwable.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Applies a binary function and rethrows any thrown error using {@code ExceptionHelper.wrapOrThrow}.
     */
    static <T, U, R> R applyBiFunction(BiFunction<T, U, R> f, T t, U u) {
        try {
            return f.apply(t, u);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }
    //endregion

    /**
     * Returns whether the error is one that {@link #onError(Throwable)} passes on without wrapping.
     */
    static boolean isBug(Throwable error) {
        // instanceof also matches subclasses, so any subtype of these passes through unwrapped.
        if (error instanceof IllegalStateException) {
            return true;
        }
        if (error instanceof NullPointerException) {
            return true;
        }
        if (error instanceof IllegalArgumentException) {
            return true;
        }

        return error instanceof CompositeException;
    }

    //region Assembly Hooks
    public static Completable onCompletableAssembly(Completable source) {
        // The volatile field is read once into a local. A hook cleared by another thread between
        // the null check and the call therefore cannot cause a NullPointerException. With no hook
        // set, the source is returned unchanged.
        Function<? super Completable, ? extends Completable> f = completableAssembly;
        return f != null ? applyFunction(f, source) : source;
    }

    public static <T> Observable<T> onObservableAssembly(Observable<T> source) {
        Function<? super Observable, ? extends Observable> f = observableAssembly;
        return f != null ? applyFunction(f, source) : source;
    }

    public static <T> Maybe<T> onMaybeAssembly(Maybe<T> source) {
        Function<? super Maybe, ? extends Maybe> f = maybeAssembly;
        return f != null ? applyFunction(f, source) : source;
    }

    public static <T> Single<T> onSingleAssembly(Single<T> source) {
        Function<? super Single, ? extends Single> f = singleAssembly;
        return f != null ? applyFunction(f, source) : source;
    }

    public static <T> Flowable<T> onFlowableAssembly(Flowable<T> source) {
        Function<? super Flowable, ? extends Flowable> f = flowableAssembly;
        return f != null ? applyFunction(f, source) : source;
    }
    //endregion

    //region Global Error Handler
    public static void onError(Throwable error) {
        Consumer<? super Throwable> f = errorHandler;

        // A null error is replaced so the handler and the fallback below always receive a non-null
        // value.
        if (error == null) {
            error = new NullPointerException(
                    "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Types accepted by isBug pass through as they are. Every other error is wrapped in
            // UndeliverableException before it is handled.
            if (!isBug(error)) {
                error = new UndeliverableException(error);
            }
        }

        // If the handler itself throws, its failure is printed and reported first. Execution then
        // falls through and the original error is reported as well.
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace(); // NOPMD
                reportUncaught(e);
            }
        }

        // This is reached when no handler is set or after the handler failed.
        error.printStackTrace(); // NOPMD
        reportUncaught(error);
    }
    //endregion

    //region Subscribe Hooks
    public static <T> Observer<? super T> onObservableSubscribe(Observable<T> source, Observer<? super T> o) {
        // This uses the same single volatile read as the assembly hooks. The cast is unchecked
        // because the hook works on raw types, so the returned observer's element type is not
        // verified here.
        BiFunction<? super Observable, ? super Observer, ? extends Observer> f = observableSubscribe;
        return f != null ? (Observer<? super T>) applyBiFunction(f, source, o) : o;
    }

    public static CompletableObserver onCompletableSubscribe(Completable source, CompletableObserver o) {
        BiFunction<? super Completable, ? super CompletableObserver, ? extends CompletableObserver> f = completableSubscribe;
        return f != null ? applyBiFunction(f, source, o) : o;
    }

    public static <T> MaybeObserver<? super T> onMaybeSubscribe(Maybe<T> source, MaybeObserver<? super T> o) {
        BiFunction<? super Maybe, ? super MaybeObserver, ? extends MaybeObserver> f = maybeSubscribe;
        return f != null ? (MaybeObserver<? super T>) applyBiFunction(f, source, o) : o;
    }

    public static <T> SingleObserver<? super T> onSingleSubscribe(Single<T> source, SingleObserver<? super T> o) {
        BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> f = singleSubscribe;
        return f != null ? (SingleObserver<? super T>) applyBiFunction(f, source, o) : o;
    }

    public static <T> Subscriber<? super T> onFlowableSubscribe(Flowable<T> source, Subscriber<? super T> o) {
        BiFunction<? super Flowable, ? super Subscriber, ? extends Subscriber> f = flowableSubscribe;
        return f != null ? (Subscriber<? super T>) applyBiFunction(f, source, o) : o;
    }
    //endregion

    /**
     * Hands the error to the current thread's uncaught-exception handler.
     */
    static void reportUncaught(Throwable ex) {
        Thread thread = Thread.currentThread();
        // The report goes to the handler of whichever thread called onError.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
    }
}
