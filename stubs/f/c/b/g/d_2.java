// Stand-in for the BLE library's scan rule (scrambled f.c.b.g.d_2): uuids, names, mac, auto connect, fuzzy names, timeout ms.
package f.c.b.g;

import java.util.UUID;

public class d_2 {
    public UUID[] a;
    public String[] b;
    public String c;
    public boolean d;
    public boolean e;
    public long f = 10000L;
}
