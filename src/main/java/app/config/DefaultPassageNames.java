package app.config;

/**
 * Default labels of the ECG passages, in lead order.
 */
public class DefaultPassageNames {
    /**
     * Fifteen entries; index n names passage n, so keep the order.
     */
    public static final String[] names = {"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6", "V7", "V8", "V9"};
}
