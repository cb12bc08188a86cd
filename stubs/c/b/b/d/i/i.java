package c.b.b.d.i;

import android.app.Activity;

/**
 * Stand-in for the Play services asynchronous task (a service, not rebuilt): a task that is
 * complete when made, with a result b() on success e(), or an exception a() on failure.
 * A completion listener added with a(d_2) hears it at once.
 */
public class i<T> {
    private final T result;
    private final Exception exception;

    public i(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean e() {
        return exception == null;
    }

    public Exception a() {
        return exception;
    }

    public T b() {
        return result;
    }

    /** The result, or the task's exception thrown when it is of the given type. */
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public i<T> a(d_2<T> listener) {
        listener.a(this);
        return this;
    }

    public i<T> a(Activity activity, d_2<T> listener) {
        return a(listener);
    }
}
