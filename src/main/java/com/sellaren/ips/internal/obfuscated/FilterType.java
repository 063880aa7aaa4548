/*
 * Names the filter variants; the constants carry no data.
 */
package com.sellaren.ips.internal.obfuscated;

public enum FilterType {
    DEFAULT,
    RECURSIVE_RELATIVE,
    RAO_BLACKWELLIZED_RELATIVE,
    RAO_BLACKWELLIZED_LINE,
    INDIVIDUAL_RECURSIVE_RELATIVE
}
