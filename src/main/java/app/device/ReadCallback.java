/*
 * Read callback that keeps its KsScaleDevice, so request code can reach that device's busy flag.
 */
package app.device;

import app.ble.callback.CharacteristicReadCallback;

public class ReadCallback extends CharacteristicReadCallback {
    public final KsScaleDevice owner;

    public ReadCallback(KsScaleDevice owner) {
        super();
        this.owner = owner;
    }
}
