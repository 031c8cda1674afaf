// Stand-in for the BLE library's scanner (scrambled f.c.b.g.e_2): its state a_4 and the scan presenter b, whose a is the scanner.
package f.c.b.g;

public class e_2 {
    public static final f_2 b = new f_2();
    public f.c.b.e.c a_4 = f.c.b.e.c.STATE_IDLE;
}
