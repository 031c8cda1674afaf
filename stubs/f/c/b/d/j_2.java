// Stand-in for the BLE library's scan callback (scrambled f.c.b.d.j_2): a device found, b scan started or refused.
package f.c.b.d;

public interface j_2 {
    void a(f.c.b.e.b device);

    void b(boolean started);
}
