/*
 * Empty presenter contract extending ViewBinder with no extra methods.
 */
package app.auth;

import app.profile.base.ViewBinder;

public interface EmailContract extends ViewBinder {

}
