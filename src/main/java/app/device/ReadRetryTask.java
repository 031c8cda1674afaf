/*
 * Timer task that repeats the owner's read of characteristic 65521 on the owner's current device.
 */
package app.device;

import java.util.TimerTask;

public class ReadRetryTask extends TimerTask {
    public final ReadCallback owner;

    public ReadRetryTask(ReadCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.requestRead(owner.owner.bleDevice, 65521);
    }
}
