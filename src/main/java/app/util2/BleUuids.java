package app.util2;

import java.util.UUID;

/**
 * Bluetooth UUIDs from their 16-bit short form.
 */
public final class BleUuids {

    private BleUuids() {
    }

    /** The short UUID in the Bluetooth base UUID, e.g. 0xFFA1 -> 0000ffa1-0000-1000-8000-00805f9b34fb. */
    public static UUID fromShort(int shortUuid) {
        // Negative values or values above 0xFFFF print more than four hex digits and no longer
        // form the base UUID.
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid));
    }
}
