// Stand-in for the BLE library's scan state (scrambled f.c.b.e.c).
package f.c.b.e;

public enum c {
    STATE_IDLE, STATE_SCANNING
}
