/*
 * Stand-in for the Rx observer type e.a.a.g.a (not served): the callbacks a request's result is
 * handed to on the main thread (see h.f.i.p).
 */
package e.a.a.g;

public abstract class a<T> {

    public abstract void d(T value);

    public abstract void onError(Throwable e);

    public abstract void onComplete();
}
