package app.device;

/**
 * Names of the garments the scan looks for.
 */
public class q {
    public static final String[] a = {"SimpleBLE", "WeCardio", "MetaCor", "Wecardio 3L", "ECGTW+"};
}
