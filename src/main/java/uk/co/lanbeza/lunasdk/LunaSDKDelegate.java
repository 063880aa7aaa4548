/*
 * Host-app callbacks for authentication, choosing an application configuration, building changes,
 * starting IPS for an ID with a beacon list, stopping IPS, and termination.
 */
package uk.co.lanbeza.lunasdk;

import java.util.List;

public interface LunaSDKDelegate {
  void onLunaSDKAuthenticate();

  void onLunaSDKSelectApplicationConfiguration(List<ApplicationConfiguration> configurations);

  void onLunaSDKCurrentBuildingChanged(Entity entity);

  void onLunaSDKStartIPSFor(String id, List<String> beacons);

  void onLunaSDKStopIPS();

  void onLunaSDKTerminated();
}
