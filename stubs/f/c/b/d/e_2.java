// Stand-in for the BLE library's notify callback (scrambled f.c.b.d.e_2): a data, b failure, c enabled.
package f.c.b.d;

public interface e_2 {
    void a(byte[] data);

    void b(f.c.b.f.a exception);

    void c();
}
