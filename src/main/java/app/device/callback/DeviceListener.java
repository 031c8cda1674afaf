/*
 * Callbacks for connection changes, the received version and status, and a sync's start, progress
 * and finish.
 */
package app.device.callback;

import app.device.model.Status;
import app.device.model.Version;

public interface DeviceListener {
    void onConnected();

    void onDisconnected();

    void onVersionReceived(Version v);

    void onSyncStarted();

    void onProgressChanged(int progress, int total);

    void onSyncFinished();

    void onStatusReceived(Status status);
}
