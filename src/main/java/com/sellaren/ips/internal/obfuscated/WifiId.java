/*
 * Base for wifi access-point identifiers keyed by a bssid string, which must be six hex pairs
 * separated by ':' or '-', or twelve hex digits with no separators. The bssid is stored exactly as
 * given, and equality, the hash, the name and the sort key all use it. create and withFrequency
 * normalise a bssid and pick the 2.4 GHz or 5 GHz subclass from a frequency. parseBssid and write
 * handle the "bssid" JSON field.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.Locale;

abstract public class WifiId extends BeaconIdentifier {

	public final String bssid;
	public final BeaconType type;
	private final int hash;

	public WifiId(String bssid, BeaconType type) throws InvalidIdException {
		if (! isValid(bssid)) {
			throw new InvalidIdException("Cannot create WifiId, invalid bssid " + bssid);
		}
		this.bssid = bssid;
		this.type = type;
		this.hash = computeHash();
	}
	
	/**
	 * Rebuilds from the stored bssid, so a WifiGenericId at 5180 becomes a Wifi5GHzId, and an
	 * unmatched frequency gives null.
	 */
	public static WifiId withFrequency(WifiId wifiId, int frequency) {
		return create(wifiId.bssid, frequency);
	}
	
	public static WifiId create(String bssid, int frequency) {
		// Only colons are removed, so a dashed bssid stays dashed, which the colon pattern still
		// accepts. For example, "AA:BB:CC:DD:EE:FF" at 2412 becomes a Wifi2p4GHzId for
		// "aabbccddeeff".
		bssid = bssid.replaceAll(":", "").toLowerCase(Locale.US);
		// 2400 to 2499 counts as 2.4 GHz and 4901 to 5999 as 5 GHz; 2500 or 6000 gives null.
		if (frequency >= 2400 && frequency < 2500) {
			return Wifi2p4GHzId.tryParse(bssid);
		}
		if (frequency > 4900 && frequency < 6000) {
			return Wifi5GHzId.tryParse(bssid);
		}
		return null;
	}
	
	public static String parseBssid(final JsonReader reader) throws JsonParseException, IOException, MalformedJsonException {
		
		String bssid = null;
		
		// Must be called with the reader on the object's opening brace. Values of fields other
		// than "bssid" are skipped, nested ones included, and a null token means the input ended
		// early.
		if (reader.getCurrentToken() != JsonToken.START_OBJECT) {
			throw new MalformedJsonException("Malformed json: START_OBJECT expected.");
		}

		while (reader.nextToken() != JsonToken.END_OBJECT) {

			final String name = reader.getCurrentName();
			reader.nextToken();

			if ( name.equals("bssid") ) {
				bssid =  reader.getText();
			} else {

				if (reader.getCurrentToken() == null) {
					throw new MalformedJsonException("Malformed json: current token is null");
				} 
				reader.skipChildren(); // skip children if any
			}
		}		
		// Null when no "bssid" field was present; if the field repeats, the last value wins.
		return bssid;
	}
		
	
	
	private int computeHash() {
		return bssid.hashCode();
	}
	
	public void write(final JsonWriter writer) throws JsonGenerationException, IOException
	{
		writer.writeStringField("bssid", bssid);
	}	
	
	public static boolean isValid(final String input)
	{
		return matchesColonFormat(input) || matchesCompactFormat(input);
	}
	
	public static boolean matchesColonFormat(final String input)
	{
		// Each separator may be ':' or '-' independently, so mixed separators pass.
		return input.matches("^([0-9a-fA-F]{2}[:-]){5}([0-9a-fA-F]{2})$");
	}
	
	public static boolean matchesCompactFormat(final String input)
	{
		return input.matches("[0-9a-fA-F]{12}");
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Any WifiId subclass can match, so a 2.4 GHz id and a 5 GHz id with the same bssid are
		// equal.
		if (! (obj instanceof WifiId))  {
			return false;
		}
		WifiId other = (WifiId) obj;
		if (!bssid.equals(other.bssid)) {
			return false;
		}
		return true;
	}
	
	@Override
	public String getName() {
		return bssid;
	}
	
	@Override
	public String getSortKey() {
		// The "~~" prefix sorts wifi ids after BeaconName keys whose second character is below
		// '~'.
		return "~~"+bssid;
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public String toString() {
		return "WifiId [bssid=" + bssid + "]";
	}

	
}
