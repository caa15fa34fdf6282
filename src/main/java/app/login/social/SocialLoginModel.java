/*
 * Empty interface extending ViewMarker; SocialLoginApi implements it.
 */
package app.login.social;

import app.base2.ViewMarker;

public interface SocialLoginModel extends ViewMarker{

}
