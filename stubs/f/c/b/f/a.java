// Stand-in for the BLE library's exception (scrambled f.c.b.f.a).
package f.c.b.f;

public class a {
    public final String message;

    public a(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BleException{" + message + "}";
    }
}
