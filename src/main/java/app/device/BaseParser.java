/*
 * Gives BlockInterface implementations, such as PacketParser, a do-nothing onSamplesWithMap.
 */
package app.device;

import androidx.annotation.NonNull;

public abstract class BaseParser implements BlockInterface {

    @Override
    public void onSamplesWithMap(@NonNull DataFrame state, @NonNull byte[] data, int channel, boolean encrypted, int[] values) {
    }
}
