/*
 * Contract for stopping an ongoing operation; LocationManager's observe methods return one to end
 * a subscription.
 */
package uk.co.lanbeza.lunasdk;

public interface Cancellable {
	void cancel();
}
