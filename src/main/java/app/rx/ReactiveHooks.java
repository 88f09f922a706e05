package app.rx;

import o9.b_2;

import s6.g_2;
import s6.i_2;
import s6.k_2;
import s6.n_2;
import s6.r_2;
import s6.t_2;
import s6.v_2;

import v6.c_2;
import v6.d_2;

/**
 * Global hooks applied when reactive sources are assembled and subscribed, plus the global
 * error handler.
 *
 * <p>{@link #applyFunction(d_2, Object)} and {@link #applyBiFunction(v6.a_2, Object, Object)}
 * rethrow any failure of a hook through {@code f7.c_2.c}.
 */
public final class ReactiveHooks {

    /**
     * Handler that {@link #onError(Throwable)} passes errors to, if set.
     */
    static volatile c_2<? super Throwable> errorHandler;

    /**
     * Optional assembly-time transformation hooks for each reactive type.
     */
    static volatile d_2<? super g_2, ? extends g_2> observableAssembly;
    static volatile d_2<? super n_2, ? extends n_2> singleAssembly;
    static volatile d_2<? super i_2, ? extends i_2> maybeAssembly;
    static volatile d_2<? super t_2, ? extends t_2> flowableAssembly;
    static volatile d_2<? super s6.a_2, ? extends s6.a_2> completableAssembly;

    /**
     * Optional subscribe-time hooks that can wrap the downstream observer.
     */
    static volatile v6.a_2<? super g_2, ? super b_2, ? extends b_2> observableSubscribe;
    static volatile v6.a_2<? super i_2, ? super k_2, ? extends k_2> maybeSubscribe;
    static volatile v6.a_2<? super n_2, ? super r_2, ? extends r_2> singleSubscribe;
    static volatile v6.a_2<? super t_2, ? super v_2, ? extends v_2> flowableSubscribe;
    static volatile v6.a_2<? super s6.a_2, ? super s6.c_2, ? extends s6.c_2> completableSubscribe;

    //region Apply Hooks
    /**
     * Applies a unary function and rethrows any thrown error using {@code f7.c_2.c}.
     */
    static <T, R> R applyFunction(d_2<T, R> f, T t) {
        try {
            return f.a(t);
        } catch (Throwable ex) {
            // Neither apply method declares checked exceptions, so whatever f7.c_2.c returns must
            // be an unchecked throwable.
            throw f7.c_2.c(ex);
        }
    }

    /**
     * Applies a binary function and rethrows any thrown error using {@code f7.c_2.c}.
     */
    static <T, U, R> R applyBiFunction(v6.a_2<T, U, R> f, T t, U u) {
        try {
            return f.a(t, u);
        } catch (Throwable ex) {
            throw f7.c_2.c(ex);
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

        return error instanceof u6.a_2;
    }

    //region Assembly Hooks
    public static s6.a_2 onCompletableAssembly(s6.a_2 source) {
        // The volatile field is read once into a local. A hook cleared by another thread between
        // the null check and the call therefore cannot cause a NullPointerException. With no hook
        // set, the source is returned unchanged.
        d_2<? super s6.a_2, ? extends s6.a_2> f = completableAssembly;
        return f != null ? applyFunction(f, source) : source;
    }

    public static <T> g_2<T> onObservableAssembly(g_2<T> source) {
        d_2<? super g_2, ? extends g_2> f = observableAssembly;
        return f != null ? applyFunction(f, source) : source;
    }

    public static <T> i_2<T> onMaybeAssembly(i_2<T> source) {
        d_2<? super i_2, ? extends i_2> f = maybeAssembly;
        return f != null ? applyFunction(f, source) : source;
    }

    public static <T> n_2<T> onSingleAssembly(n_2<T> source) {
        d_2<? super n_2, ? extends n_2> f = singleAssembly;
        return f != null ? applyFunction(f, source) : source;
    }

    public static <T> t_2<T> onFlowableAssembly(t_2<T> source) {
        d_2<? super t_2, ? extends t_2> f = flowableAssembly;
        return f != null ? applyFunction(f, source) : source;
    }
    //endregion

    //region Global Error Handler
    public static void onError(Throwable error) {
        c_2<? super Throwable> f = errorHandler;

        // A null error is replaced so the handler and the fallback below always receive a non-null
        // value.
        if (error == null) {
            error = new NullPointerException(
                    "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Types accepted by isBug pass through as they are. Every other error is wrapped in
            // u6.d_2 before it is handled.
            if (!isBug(error)) {
                error = new u6.d_2(error);
            }
        }

        // If the handler itself throws, its failure is printed and reported first. Execution then
        // falls through and the original error is reported as well.
        if (f != null) {
            try {
                f.a(error);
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
    public static <T> b_2<? super T> onObservableSubscribe(g_2<T> source, b_2<? super T> o) {
        // This uses the same single volatile read as the assembly hooks. The cast is unchecked
        // because the hook works on raw types, so the returned observer's element type is not
        // verified here.
        v6.a_2<? super g_2, ? super b_2, ? extends b_2> f = observableSubscribe;
        return f != null ? (b_2<? super T>) applyBiFunction(f, source, o) : o;
    }

    public static s6.c_2 onCompletableSubscribe(s6.a_2 source, s6.c_2 o) {
        v6.a_2<? super s6.a_2, ? super s6.c_2, ? extends s6.c_2> f = completableSubscribe;
        return f != null ? applyBiFunction(f, source, o) : o;
    }

    public static <T> k_2<? super T> onMaybeSubscribe(i_2<T> source, k_2<? super T> o) {
        v6.a_2<? super i_2, ? super k_2, ? extends k_2> f = maybeSubscribe;
        return f != null ? (k_2<? super T>) applyBiFunction(f, source, o) : o;
    }

    public static <T> r_2<? super T> onSingleSubscribe(n_2<T> source, r_2<? super T> o) {
        v6.a_2<? super n_2, ? super r_2, ? extends r_2> f = singleSubscribe;
        return f != null ? (r_2<? super T>) applyBiFunction(f, source, o) : o;
    }

    public static <T> v_2<? super T> onFlowableSubscribe(t_2<T> source, v_2<? super T> o) {
        v6.a_2<? super t_2, ? super v_2, ? extends v_2> f = flowableSubscribe;
        return f != null ? (v_2<? super T>) applyBiFunction(f, source, o) : o;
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
