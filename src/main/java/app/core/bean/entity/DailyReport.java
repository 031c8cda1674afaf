package app.core.bean.entity;

/** The AI analysis of an uploaded ECG record, stored as a report. */
public class DailyReport {
    /**
     * Plain public fields: ints default to 0 and unset strings stay null.
     */
    public int sampleCount;
    public int heartRate;
    public String conclusion;
    public int lastRecordSeconds;
    public int startSeconds;
    public String userId;
    public String deviceId;
}
