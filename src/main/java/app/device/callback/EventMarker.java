/*
 * Declares no methods, so implementing it adds only a type.
 */
package app.device.callback;

public interface EventMarker {
}
