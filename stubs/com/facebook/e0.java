package com.facebook;

/** Stand-in for Facebook's login callback (a sign-in service, not rebuilt): success, cancel, error. */
public interface e0<T> {
    void a(T result);

    void a();

    void a(g0 error);
}
