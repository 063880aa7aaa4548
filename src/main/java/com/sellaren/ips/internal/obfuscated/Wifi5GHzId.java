/*
 * Marks a bssid as seen on the 5 GHz band and relies on WifiId for validation, equality and
 * naming, passing WIFI_5GHz up as its type. WifiId.create chooses this class for frequencies above
 * 4900 and below 6000. The nested adapter reads the "bssid" field, writes through WifiId.write and
 * interns results in Wifi5GHzIdCache.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;

public class Wifi5GHzId extends WifiId {

	public Wifi5GHzId(String bssid) throws InvalidIdException {
		super(bssid, BeaconType.WIFI_5GHz);
	}
	
	/**
	 * Gives null for a malformed bssid; a null string throws NullPointerException instead.
	 */
	public static Wifi5GHzId tryParse(final String str) {
		try {
			return new Wifi5GHzId(str);
		}
		catch (InvalidIdException e) {
			return null;
		}
	}

	@Override
	public BeaconType getType() {
		// Returns WifiId's type field, set to WIFI_5GHz by the constructor.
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
		return "Wifi5GHzId [bssid=" + bssid + "]";
	}

	public static class Wifi5GHzIdTypeAdapter extends JsonAdapter {

		private String bssid = null;

		@Override
		public void write(final JsonWriter writer, final JsonModel model) throws JsonGenerationException, IOException {
			write(writer, (Wifi5GHzId) model);
		}

		public void write(final JsonWriter writer, final Wifi5GHzId inst) throws JsonGenerationException, IOException {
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
		 * Revalidates the bssid, so a malformed value that was present throws InvalidIdException
		 * here.
		 */
		public Wifi5GHzId build() throws InvalidIdException {
			Wifi5GHzId inst = new Wifi5GHzId(bssid);
			return Wifi5GHzIdCache.intern(inst);
		}

		@Override
		public JsonAdapter<Wifi5GHzId> create() {
			return new Wifi5GHzIdTypeAdapter();
		}

		@Override
		public JsonModel read() throws InvalidIdException {
			return this.build();
		}
	}
}
