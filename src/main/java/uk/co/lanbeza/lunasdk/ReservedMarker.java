/*
 * Empty final class with no fields or methods.
 */
package uk.co.lanbeza.lunasdk;

public final class ReservedMarker {
}
