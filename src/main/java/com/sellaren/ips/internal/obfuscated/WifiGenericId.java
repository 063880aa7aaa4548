/*
 * Marks a bssid whose band is not known and relies on WifiId for validation, equality and naming,
 * with WIFI_GENERIC as its type. BeaconIdentifier.parse tries tryParse before every other
 * identifier form. WifiId.withFrequency can turn an instance into a band-specific id.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;

public class WifiGenericId extends WifiId {
	
	public WifiGenericId(String bssid) throws InvalidIdException {
		super(bssid, BeaconType.WIFI_GENERIC);
	}
	/**
	 * Gives null for a malformed bssid; a null string throws NullPointerException instead.
	 */
	public static WifiGenericId tryParse(final String str) {
		try {
			return new WifiGenericId(str);
		}
		catch (InvalidIdException e) {
			return null;
		}
	}

	@Override
	public BeaconType getType() {
		// Returns WifiId's type field, which the constructor set to WIFI_GENERIC.
		return type;
	}

	@Override
	public BeaconId asBeaconId() {
		return null;
	}

	@Override
	public SLBeaconName asSLBeaconName() {
		return null;
	}
	
	@Override
	public String toString() {
		return "WifiGenericId [bssid=" + bssid + "]";
	}

	public static class WifiGenericIdTypeAdapter extends JsonAdapter {

		private String bssid = null;

		@Override
		public void write(final JsonWriter writer, final JsonModel model) throws JsonGenerationException, IOException {
			write(writer, (WifiGenericId) model);
		}

		public void write(final JsonWriter writer, final WifiGenericId inst) throws JsonGenerationException, IOException {
			inst.write(writer);
		}

		public boolean read(final String name, final JsonReader reader) throws JsonParseException, IOException, InvalidIdException {
			if ("bssid".equals(name)) {
				bssid = reader.getText();
				return true;
			}
			return false;
		}

		public void validate() throws InvalidFieldException {
			if (bssid == null) {
				throw new InvalidFieldException("bssid field is missing");
			}
		}

		/**
		 * Returns the new instance without going through a cache, unlike the 2.4 GHz and 5 GHz
		 * adapters.
		 */
		public WifiGenericId build() throws InvalidIdException {
			WifiGenericId inst = new WifiGenericId(bssid);
			return inst;
		}

		@Override
		public JsonAdapter<WifiGenericId> create() {
			return new WifiGenericIdTypeAdapter();
		}

		@Override
		public JsonModel read() throws InvalidIdException {
			return this.build();
		}
	}
}
