/*
 * Tags where a location came from; entity geofences use MOCK and converted Android locations use
 * GPS.
 */
package uk.co.lanbeza.lunasdk;

public enum LocationSource {
	GPS,
	IPS,
	MOCK;
}
