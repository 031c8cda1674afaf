/*
 * A timer task that, each time it runs, asks owner.outer to request a read of 0xFFF3 on
 * owner.outer's bleDevice.
 */
package app.device;

import java.util.TimerTask;

public class WatchdogTask extends TimerTask {
    public final KsScaleDevice.ReadCallback owner;

    public WatchdogTask(KsScaleDevice.ReadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.requestRead(owner.outer.bleDevice, 0xFFF3);
    }
}
