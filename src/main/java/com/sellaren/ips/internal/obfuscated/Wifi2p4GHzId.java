/*
 * Marks a bssid as seen on the 2.4 GHz band and relies on WifiId for validation, equality and
 * naming, passing WIFI_2p4GHz up as its type. tryParse turns an invalid bssid into null. The
 * nested adapter reads the "bssid" field, writes through WifiId.write and interns results in
 * Wifi2p4GHzIdCache.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;

public class Wifi2p4GHzId extends WifiId {
	
	public Wifi2p4GHzId(String bssid) throws InvalidIdException {
		super(bssid, BeaconType.WIFI_2p4GHz);
	}
	/**
	 * Only InvalidIdException is caught; a null string fails earlier, inside isValid, with
	 * NullPointerException.
	 */
	public static Wifi2p4GHzId tryParse(final String str) {
		try {
			return new Wifi2p4GHzId(str);
		}
		catch (InvalidIdException e) {
			return null;
		}
	}

	@Override
	public BeaconType getType() {
		// Returns the type field that WifiId's constructor set, which is WIFI_2p4GHz here.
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
		return "Wifi2p4GHzId [bssid=" + bssid + "]";
	}

	public static class Wifi2p4GHzIdTypeAdapter extends JsonAdapter {

		private String bssid = null;

		@Override
		public void write(final JsonWriter writer, final JsonModel model) throws JsonGenerationException, IOException {
			write(writer, (Wifi2p4GHzId) model);
		}

		public void write(final JsonWriter writer, final Wifi2p4GHzId inst) throws JsonGenerationException, IOException {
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
		 * The constructor checks the bssid again, so a value that is present but malformed throws
		 * InvalidIdException here.
		 */
		public Wifi2p4GHzId build() throws InvalidIdException {
			Wifi2p4GHzId inst = new Wifi2p4GHzId(bssid);
			return Wifi2p4GHzIdCache.intern(inst);
		}

		@Override
		public JsonAdapter<Wifi2p4GHzId> create() {
			return new Wifi2p4GHzIdTypeAdapter();
		}

		@Override
		public JsonModel read() throws InvalidIdException {
			return this.build();
		}
	}
}
