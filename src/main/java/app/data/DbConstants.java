/*
 * Declares a final class in this package that has no members.
 */
package app.data;

public final class DbConstants {
}
