package app.core.bean.entity;

import java.io.Serializable;

/** An emergency contact of the user. */
public class ContactItem implements Serializable {
    /**
     * Implements Serializable, so any field added must be serializable too.
     */
    public String id;
    public String uuid;
    public String name;
    public String mobile;
}
