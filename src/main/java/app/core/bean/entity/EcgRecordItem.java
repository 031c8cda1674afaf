package app.core.bean.entity;

import java.io.Serializable;

/** One ECG record of the history lists (short or long). */
public class EcgRecordItem implements Serializable {
    /**
     * Implements Serializable, so any field added must be serializable as well.
     */
    public String id;
    public String uuid;
    public String title;
    public String name;
    public String note;
    public String startTime;
    public String endTime;
    public String reportUrl;
    public boolean hasAiReport;
    public String encodedData;
}
