/*
 * Models an identifier made of a Uuid plus integer major and minor values, and converts it to and
 * from the text form "minor_major_uuid" with minor and major in hex. Equality and the cached hash
 * both use the three fields, and getSortKey supplies the string ordering that
 * BeaconIdentifier.compareKeys relies on. parse2 and the nested adapter build instances from text
 * and from JSON fields, hand each to IdentifierCache.intern and return what it gives back.
 * asSLBeaconName converts only when the uuid is SLBeaconName's fixed one.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;

public class BeaconId extends BeaconIdentifier {

	public final static BeaconType type = BeaconType.BLE_IBEACON;
	
	private final Integer major;
	private final Integer minor;
	private final Uuid uuid;
	/**
	 * Computed once in each constructor from the final fields, so hashCode does not rebuild the
	 * string on every call.
	 */
	private final int hash;
	
	public BeaconId(final Uuid uuid, final Integer major, final Integer minor) {
		super();
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		hash = computeHash();
		// Rejects a null major or minor, which equals dereferences and getMajor and getMinor
		// unbox.
		if (major == null || minor == null) {
			throw new IllegalArgumentException("major/minor in BeaconId cannot be null");
		}
	}
		
	public BeaconId(final String uuid, final Integer major, final Integer minor) {
		this(new Uuid(uuid), major, minor);
	}
	
	public BeaconId(String id) throws InvalidIdException {
		try {
			// Expects underscore-separated minor, major, then uuid: "0002_0001_<uuid>" gives minor
			// 2 and major 1. A short array, bad hex or null input all end as InvalidIdException
			// through the catch below.
			final String[] parts = id.split("_");
			this.minor = Integer.parseInt(parts[0], 16);
			this.major = Integer.parseInt(parts[1], 16);
			this.uuid = new Uuid(parts[2]);
			this.hash = computeHash();
		}
		catch (final Exception e) {
			throw new InvalidIdException("Cannon create BeaconId, invalid id string "+id);
		}
	}

	/**
	 * Returns null instead of throwing when the text is not in the underscore form.
	 */
	public static BeaconId parse2(final String id) {
		try {
			final BeaconId beaconId = new BeaconId(id);
			return IdentifierCache.intern(beaconId);
		}
		catch (@SuppressWarnings("unused") final Exception e) {
			return null;
		}
	}

	public static String toIdString(final String uuid, final Integer major, final Integer minor) {
		return toHex(minor)+"_"+toHex(major)+"_"+uuid.toLowerCase();
	}
	
	/**
	 * Pads to at least four hex digits: 26 gives "1a", then "  1a", then "001a". Values above
	 * 0xffff keep all their digits, and null prints as "XXXX".
	 */
	public static String toHex(final Integer x) {
		if (x == null) {
			return "XXXX";
		}
		return String.format("%4s", Integer.toHexString(x)).replace(" ", "0");
	}

	
	/**
	 * Appends the decimal numbers to the uuid value, so major 1 and minor 23 add "123". Equal ids
	 * give the same string, though different ids can coincide.
	 */
	private int computeHash() {
		return (uuid.getValue() + major + minor).hashCode();
	}
	
	@Override
	public BeaconType getType() {
		return type;
	}
	
	public String getUuidString() {
		return uuid.getText().toLowerCase();
	}
	
	public int getMajor() {
		return major;
	}
	
	public int getMinor() {
		return minor;
	}


	@Override
	public BeaconId asBeaconId() {
		return this;
	}


	/**
	 * Produces the same underscore form that the string constructor reads.
	 */
	@Override
	public String getName() {
		return toIdString(uuid.getValue(), major, minor);
	}
	
	/**
	 * Minor first, then major, each padded to four hex digits, then the lowercase uuid with no
	 * separators, so ids order by minor before major. The padding keeps text order equal to
	 * numeric order for values up to 0xffff.
	 */
	@Override
	public String getSortKey() {
		return (toHex(minor) + toHex(major) + uuid.getText().toLowerCase());
	}

	
	@Override
	public int hashCode() {
		return hash;
	}

	
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (! (obj instanceof BeaconId))  {
			return false;
		}
		final BeaconId other = (BeaconId) obj;
		if (!uuid.equals(other.uuid)) {
			return false;
		}
		if (!major.equals(other.major)) {
			return false;
		}
		if (!minor.equals(other.minor)) {
			return false;
		}
		return true;
	}


	@Override
	public String toString() {
		return "BeaconId [uuid=" + uuid.getText().toLowerCase() + ", major=" + major + ", minor=" + minor + "]";
	}
	
	public static Uuid getUuid(final BeaconId mdl) {
		return mdl.uuid;
	}

	public static Integer getMajor(final BeaconId mdl) {
		return mdl.major;
	}

	public static Integer getMinor(final BeaconId mdl) {
		return mdl.minor;
	}

	/**
	 * Gathers fields one at a time through read, checks them in validate, and then build makes and
	 * interns the id. create returns a fresh adapter, so gathered fields are not shared between
	 * objects.
	 */
	public static class BeaconIdTypeAdapter extends JsonAdapter {

		//preinit with null so that missing values can be check in validate
		private Uuid uuid = null;
		private Integer major = null;
		private Integer minor = null;

		@Override
		public void write(final JsonWriter writer, final JsonModel model) throws JsonGenerationException, IOException {
			write(writer, (BeaconId) model);
		}

		public void write(final JsonWriter writer, final BeaconId inst) throws JsonGenerationException, IOException {
			writer.writeStringField("uuid", inst.uuid.getText().toLowerCase());
			writer.writeNumberField("major", inst.major);
			writer.writeNumberField("minor", inst.minor);
		}

		@Override
		public boolean read(final String name, final JsonReader reader)
				throws IOException, MalformedJsonException {
			boolean read = true;
			if ("uuid".equals(name)) {
				try {
					// A uuid that cannot be parsed is reported as MalformedJsonException rather
					// than IllegalArgumentException.
					uuid = new Uuid(reader.getText());
				} catch (final IllegalArgumentException e) {
					throw new MalformedJsonException("BeaconId: uuid could not be parsed!");
				}
			} else if ("major".equals(name)) {
				major = reader.getIntValue();
			} else if ("minor".equals(name)) {
				minor = reader.getIntValue();
			} else {

				read = false;
			}
			return read;
		}

		@Override
		public void validate() throws InvalidFieldException {
			if (uuid == null) {
				throw new InvalidFieldException("uuid field is missing");
			}
			if (major == null) {
				throw new InvalidFieldException("major field is missing");
			}
			if (minor == null) {
				throw new InvalidFieldException("minor field is missing");
			}
		}

		/**
		 * Depends on validate having passed: a null uuid fails in computeHash, and a null major or
		 * minor fails the constructor's check.
		 */
		public BeaconId build() throws InvalidIdException {
			final BeaconId e = new BeaconId(uuid, major, minor);
			return IdentifierCache.intern(e);
		}

		@Override
		public JsonAdapter<BeaconId> create() {
			return new BeaconIdTypeAdapter();
		}

		@Override
		public JsonModel read() throws InvalidIdException {
			return this.build();
		}
	}

	@Override
	public SLBeaconName asSLBeaconName() {
		// Only ids under SLBeaconName's fixed uuid have that form; every other uuid gives null.
		if (! uuid.equals(SLBeaconName.uuid)) {
			return null;
		}
		final SLBeaconName beaconName = new SLBeaconName(major, minor);
		return IdentifierCache.intern(beaconName);
	}
}
