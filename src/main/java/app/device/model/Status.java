/*
 * Built from a flags value; holds no fields.
 */
package app.device.model;

public class Status {
    public Status(int flags) {
    }
}
