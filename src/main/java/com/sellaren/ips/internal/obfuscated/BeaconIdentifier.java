package com.sellaren.ips.internal.obfuscated;

/**
 * Base type for beacon and wifi identifiers. Ordering follows getSortKey, so each kind groups by
 * the prefix of its key.
 */
public abstract class BeaconIdentifier implements JsonModel, Comparable {
	
	/**
	 * Tries WifiGenericId, SellarenBeacon, BeaconId, SLBeaconName and BeaconName in that order.
	 * 
	 * @return the first identifier that could be created from the name, or null if none could.
	 */
	@Deprecated
	public static BeaconIdentifier parse(final String name) {
		
		// The order matters. A 12-hex-digit string is claimed as wifi first, and a 10-character
		// string is tried next as a SellarenBeacon.
		final WifiGenericId wifiGeneric = WifiGenericId.tryParse(name);
		if (wifiGeneric != null) {
			return wifiGeneric;
		}
		
		final SellarenBeacon sellarenBeacon = SellarenBeacon.parse3(name);
		if (sellarenBeacon != null) {
			return sellarenBeacon;
		}
		
		final BeaconId beaconId = BeaconId.parse2(name);
		if (beaconId != null) {
			return beaconId;
		}
		
		final SLBeaconName beaconName = SLBeaconName.parse(name);
		if (beaconName != null) {
			return beaconName;
		}
		
		// BeaconName takes any string, so every name that reaches here gets an identifier.
		final BeaconName genericBeacon = BeaconName.fromName(name);
		if (genericBeacon != null) {
			return genericBeacon;
		}
		
		return null;
	}

	
    public abstract BeaconType getType();
    public abstract BeaconId asBeaconId();
    public abstract SLBeaconName asSLBeaconName();
    public abstract String getName();
    public abstract String getSortKey();

    @Override
    public abstract boolean equals(final Object obj);

    @Override
    public abstract int hashCode();
    
    public int compareKeys(BeaconIdentifier other) {
    	return getSortKey().compareTo(other.getSortKey());
    }
    
    @Override    
    public int compareTo(Object obj) {
    	return compareKeys((BeaconIdentifier)obj);
    }

    public String toString() {
    	return this.getName();
    }

}
