package f.c.a.a;

/**
 * Connect options and result: a connected, b failed.
 */
public class ConnectListener implements f.c.b.d.b_2 {
    /**
     * Both callbacks do nothing, so override only the ones needed.
     */
    @Override
    public void a() {
    }

    @Override
    public void b(f.c.b.f.a exception) {
    }
}
