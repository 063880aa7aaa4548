/*
 * Default geofence radius: 100 times 3.0, that is 300 meters.
 */
package uk.co.lanbeza.lunasdk

val defaultGeofenceRadiusInMeters: Double = 100 * 3.0
