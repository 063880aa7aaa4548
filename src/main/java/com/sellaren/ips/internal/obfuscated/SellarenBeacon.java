/*
 * Wraps a SellarenId as a beacon identifier whose name and sort key are the id's own text form.
 * parse3 accepts only 10-character strings and passes them through fromHex to SellarenId.parse.
 * asBeaconId uses SellarenIdCodec to derive major and minor under SELLAREN_UUID. The hash is
 * cached at construction, equality compares the wrapped ids, and the nested adapter carries the id
 * as the binary "id" field.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;

/**
 * Identified by a SellarenId alone. It converts to a BeaconId under SELLAREN_UUID but never to an
 * SLBeaconName.
 */
public class SellarenBeacon extends BeaconIdentifier {
	
	public final static Uuid SELLAREN_UUID = new Uuid("11C7F1F83058B733CB03110EA9C11254");
	public final static BeaconType type = BeaconType.BLE_SENIONBEACON;

	private final SellarenId id;
	private final int hash;
	
	public SellarenBeacon(SellarenId sellarenId) {
		// Stores a new SellarenId built from the argument rather than the argument itself.
		this.id = new SellarenId(sellarenId);
		this.hash = computeHash();
	}

	public SellarenBeacon(byte[] sellarenId) {
		this.id = new SellarenId(sellarenId);
		this.hash = computeHash();
	}
	
	public static SellarenBeacon fromHex(String hex) {
		return new SellarenBeacon(SellarenId.parse(hex));
	}
	
	public static SellarenBeacon parse3(String hex) {

		// Any other length returns null before parsing is tried, and any exception from parsing or
		// interning also gives null.
		final int ID_HEX_LEN = 10;

		if (hex.length() != ID_HEX_LEN) {
			return null;
		}
		try {
			return IdentifierCache.intern(fromHex(hex));
		}
		catch(Exception e) {
			return null;
		}
	}
	
	private int computeHash() {
        final int prime = 31;
        int result = 1;
        // Uses the same null handling as equals, so equal beacons share a hash.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
	}
	
	@Override
	public BeaconType getType() {
		return type;
	}

	public SellarenId getId() {
		return id;
	}

	@Override
	public BeaconId asBeaconId() {
		try {
			// The id becomes one long, which SellarenIdCodec splits into major and minor. An
			// IllegalArgumentException in this block gives null; other exceptions pass through.
			final long v = SellarenIdCodec.toLong(id);
			final BeaconId beaconId = new BeaconId(
				SELLAREN_UUID, 
				SellarenIdCodec.getMajor(v), 
				SellarenIdCodec.getMinor(v));
			return IdentifierCache.intern(beaconId);	
		}
		catch(IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public  SLBeaconName asSLBeaconName() {
		return null;
	}

	@Override
	public String getName() {
		return id.toIdString();
	}
	
	@Override
	public String getSortKey() {
		return getName();
	}
	
	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so equality never extends to a BeaconId with the same
		// major and minor.
		if (getClass() != obj.getClass())
			return false;
		SellarenBeacon other = (SellarenBeacon) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	public static SellarenId getId(final SellarenBeacon mdl) {
		return mdl.id;
	}

	public static class SellarenBeaconTypeAdapter extends JsonAdapter {

		private byte[] id = null;

		@Override
		public void write(final JsonWriter writer, final JsonModel model) throws JsonGenerationException, IOException {
			write(writer, (SellarenBeacon) model);
		}

		public void write(final JsonWriter writer, final SellarenBeacon inst) throws JsonGenerationException, IOException {
			// Writes the id's bytes as a binary field, which read takes back with getBinaryValue.
			writer.writeBinaryField("id", SellarenBeacon.getId(inst).getBytes());
		}
		
		@Override
		public boolean read(final String name, final JsonReader reader) throws JsonParseException, IOException, InvalidIdException {
			boolean read = true;	    	 
			if ("id".equals(name)) {
				id = reader.getBinaryValue();
			} else {
				read = false;
			}
			return read;
		}

		/**
		 * Only presence is checked here. Byte content is left to the SellarenId constructor in
		 * build.
		 */
		@Override
		public void validate() throws InvalidIdException, JsonParseException {
			if (id == null ){
				throw new InvalidIdException("id field is missing!");
			}
		}

		/**
		 * Depends on validate having rejected a missing id.
		 */
		public SellarenBeacon build() throws InvalidIdException {
			final SellarenBeacon p = new SellarenBeacon(id);
			return IdentifierCache.intern(p);
		}

		public SellarenBeaconTypeAdapter newAdapter() {
			return new SellarenBeaconTypeAdapter();
		}

		@Override
		public JsonAdapter create() {
			return newAdapter();
		}

		@Override
		public JsonModel read() throws InvalidIdException {
			return this.build();
		}		
		
	}
}
