/*
 * Location permission states; LocationManager shows NotDetermined until the provider emits one.
 */
package uk.co.lanbeza.lunasdk;

public enum LocationAuthorizationStatus {
	Authorized,
	Denied,
	NotDetermined;
}
