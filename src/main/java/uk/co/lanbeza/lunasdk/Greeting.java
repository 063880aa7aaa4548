/*
 * Builds a greeting naming the platform, for example "Hello, Android 34!".
 */
package uk.co.lanbeza.lunasdk;

public final class Greeting {
    public final String greeting() {
        return "Hello, " + new Platform().getPlatform() + "!";
    }
}
