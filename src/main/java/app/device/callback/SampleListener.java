/*
 * Callbacks for a received count and for a received reading.
 */
package app.device.callback;

import app.device.model.BloodSugarData;

public interface SampleListener {
    void onCountReceived(int count);
    // 血糖单个样本
    void onReadingReceived(BloodSugarData data);
}
