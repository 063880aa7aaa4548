/*
 * Shared exceptions for a missing default application configuration and for having no
 * configurations at all.
 */
package uk.co.lanbeza.lunasdk;

public final class LunaApiKt {
    static final Exception noDefaultApplicationConfigurationException = new Exception("No default Application Configuration.");

    static final Exception noApplicationConfigurationsException = new Exception("No Application Configurations found.");
}
