// Stand-in for the BLE library's write callback (scrambled f.c.b.d.k_2): a failure, b success.
package f.c.b.d;

public interface k_2 {
    void a(f.c.b.f.a exception);

    void b(int current, int total, byte[] justWrite);
}
