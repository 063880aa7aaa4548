// Stand-in for the Telmerex mobile SDK's device interfaces: which radio interfaces the phone offers.
package device;

public record Interfaces(boolean ble, boolean nfc) { }
