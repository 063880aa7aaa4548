/*
 * A prior that carries no data and only fills the Prior slot.
 */
package com.sellaren.ips.internal.obfuscated;

public final class NoPrior implements Prior {
}
