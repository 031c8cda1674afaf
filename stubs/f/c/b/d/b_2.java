// Stand-in for the BLE library's connect callback (scrambled f.c.b.d.b_2): a connected, b failed or lost.
package f.c.b.d;

public interface b_2 {
    void a();

    void b(f.c.b.f.a exception);
}
