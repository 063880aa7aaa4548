/*
 * Parser switches, all off by default; each bitMask is 1 shifted by the ordinal, giving 1, 2 and
 * 4, so reordering constants changes the masks.
 */
package com.sellaren.ips.internal.obfuscated;

public enum ParserFeature implements JsonFeature {
	DUPLICATE_PROPERTIES(false),
	SCALARS_AS_OBJECTS(false),
	UNTYPED_SCALARS(false);
	
	private final boolean enabledByDefault;
	private final int bitMask;
	private ParserFeature(boolean enabledByDefault) {
		this.enabledByDefault = enabledByDefault;
		bitMask = 1 << ordinal();
	}
	@Override
	public boolean isEnabledByDefault() { return enabledByDefault; }
	@Override
	public int getBitMask() { return bitMask; }

}
