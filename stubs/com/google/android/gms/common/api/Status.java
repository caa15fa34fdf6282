// Stand-in for Play services' Status: the outcome handed to PlaceSelectionListener.onError.
package com.google.android.gms.common.api;

/**
 * Has no status code or message here.
 */
public class Status {
}
