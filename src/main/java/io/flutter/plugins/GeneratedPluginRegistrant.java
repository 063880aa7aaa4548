/*
 * Adds eight plugin instances to the given engine's plugin registry in the order listed. Each
 * registerWith call creates a fresh instance of every plugin.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers every plugin of the app with the engine, as the Flutter tool's generated registrant does.
 */
public final class GeneratedPluginRegistrant {
    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new flutter.appcenter.AppCenterPlugin());
        flutterEngine.getPlugins().add(new luna.app.infrastructure.InfrastructurePlugin());
        flutterEngine.getPlugins().add(new uk.co.lanbeza.luna.libs.sollavia_mobile_access.SollaviaMobileAccessPlugin());
        flutterEngine.getPlugins().add(new uk.co.lanbeza.luna.luna_sdk_flutter.LunaSdkFlutterPlugin());
        flutterEngine.getPlugins().add(new com.dordarex.flutter_msal.FlutterMsalPlugin());
        flutterEngine.getPlugins().add(new uk.co.lanbeza.luna.libs.sellaren_ips.SellarenIpsPlugin());
        flutterEngine.getPlugins().add(new luna.ips.LunaIpsLocationPlugin());
        flutterEngine.getPlugins().add(new uk.co.lanbeza.luna.plugins.elatec_ble_id.ElatecBleIdPlugin());
    }
}
