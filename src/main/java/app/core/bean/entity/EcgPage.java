package app.core.bean.entity;

import java.util.List;

/** One page of ECG records. */
public class EcgPage {
    /**
     * Null until a list is set; check before iterating.
     */
    public List<EcgRecordItem> records;
}
