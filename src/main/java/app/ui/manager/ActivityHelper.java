/*
 * A subclass of PermissionHelper that adds no members of its own.
 */
package app.ui.manager;

import app.di.PermissionHelper;

public class ActivityHelper extends PermissionHelper {
}
