package app.device;

/**
 * Names of the garments the scan looks for.
 */
public class DeviceNames {
    /**
     * Order is kept as written; only "WeCardio 8L" gets a model in DeviceAddressItem.
     */
    public static final String[] NAMES = {"SimpleBLE", "WeCardio LTS", "WeCardio PLUS", "WeCardio STD", "WeCardio STDF", "WeCardio TTM",
            "WeCardio UN+", "WeCardio UN", "WeCardio 6L", "WeCardio X3", "WeCardio 8L", "MetaCor", "WeCardio TW", "Wecardio 3L", "ECGTW+"};
}
