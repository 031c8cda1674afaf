package app.common.util.text;

/**
 * Text helpers of the list bindings.
 */
public class StringUtils {

    /** The parts one after another, with no separator. */
    public static String join(String... parts) {
        // No parts gives ""; a null part is written as "null".
        return String.join("", parts);
    }
}
