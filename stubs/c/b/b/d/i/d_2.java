package c.b.b.d.i;

/** Stand-in for the Play services task's completion listener (a service, not rebuilt). */
public interface d_2<T> {
    void a(i<T> task);
}
