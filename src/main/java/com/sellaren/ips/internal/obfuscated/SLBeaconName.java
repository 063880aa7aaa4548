/*
 * Represents beacons under one fixed uuid, keyed only by integer major and minor. The text form is
 * minor and major as four hex digits each, then a fixed 19-character suffix, separated by dots.
 * parse checks the shape, the string constructor reads the fields, and getName rebuilds the form.
 * asBeaconId pairs the fixed uuid with the numbers, BeaconId.asSLBeaconName goes the other way,
 * and the nested adapter writes the suffix as "uuid" and accepts only that suffix back.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;

public class SLBeaconName extends AbstractBeaconKey {

	/**
	 * The first 19 characters of this uuid, in lower case, are the suffix used in names and JSON.
	 */
	public static final Uuid uuid = new Uuid("6E42F68AD0D1467BA23E9D11FA746E43");
	public final static BeaconType type = BeaconType.BLE_SLGENERIC;
	
	private final int major;
	private final int minor;
    
	public SLBeaconName(final int major, final int minor) {
		super();
		this.major = major;
		this.minor = minor;
	}

	public SLBeaconName(String beaconName) throws InvalidIdException {
		try {
			// Splits on literal dots ("\\." because split takes a regex), with minor first:
			// "0002.0001.<suffix>" gives minor 2 and major 1. A suffix mismatch and any parse
			// error both end as InvalidIdException.
			final String[] parts = beaconName.split("\\.");
			this.minor = Integer.parseInt(parts[0], 16);
			this.major = Integer.parseInt(parts[1], 16);
			if (! parts[2].equals("6e42f68ad0d1467ba23")) {
				throw new InvalidIdException("Cannon create SLBeaconName, invalid beaconName "+beaconName);
			}
		}
		catch (final Exception e) {
			throw new InvalidIdException("Cannon create SLBeaconName, invalid beaconName " + beaconName);
		}
	}

	/**
	 * 29 is 4 hex digits, a dot, 4 hex digits, a dot and the 19-character suffix, with the dots at
	 * indexes 4 and 9. The constructor checks the content.
	 */
	private static boolean isValidFormat(final String name) {

		if (name.length() != 29) {
			return false;
		}
		if (name.charAt(4) != '.') {
			return false;
		}
		if (name.charAt(9) != '.') {
			return false;
		}
		return true;
	}
    
	@Override
	public BeaconType getType() {
		return type;
	}

	@Override
	public BeaconId asBeaconId() {
		final BeaconId beaconId = new BeaconId(uuid, major, minor);
		return IdentifierCache.intern(beaconId);
	}

	/**
	 * Returns null when the name fails the shape check or the constructor. A null name throws
	 * NullPointerException from isValidFormat, which the catch does not cover.
	 */
	public static SLBeaconName parse(final String beaconName) {
		
		try {
			if (isValidFormat(beaconName)) {
				final SLBeaconName slBCName = new SLBeaconName(beaconName);
				return IdentifierCache.intern(slBCName);
			}
		} catch (InvalidIdException e) {
		}
		return null;
	}
	
	@Override
	public String getName() {
		// For major and minor up to 0xffff this gives the 29-character form that parse accepts.
		// Larger or negative values produce longer hex, and parse rejects the result.
		return BeaconId.toHex(minor) + "." + BeaconId.toHex(major) + ".6e42f68ad0d1467ba23";
	}
	
	@Override
	public String getSortKey() {
		// Removing the dots leaves minor hex, then major hex, the same lead order as BeaconId's
		// key.
		return getName().replace(".", "");
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// For example, minor 2 and major 1 give 31*2+1 = 63.
		int result = minor;
		result = prime * result + major;
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (! (obj instanceof SLBeaconName))  {
			return false;
		}
		SLBeaconName other = (SLBeaconName) obj;
		if (minor != other.minor) {
			return false;
		}
		if (major != other.major) {
			return false;
		}
		return true;
	}
	

	@Override
	public SLBeaconName asSLBeaconName() {
		return this;
	}
	
    @Override
    public String toString() {
        return "SLBeaconName [beaconName=" + getName() + ", minor=" + minor + ", major=" + major + "]";
    }
    
	public static int getMajor(final SLBeaconName mdl) {
		return mdl.major;
	}

	public static int getMinor(final SLBeaconName mdl) {
		return mdl.minor;
	}

	public static class SLBeaconNameTypeAdapter extends JsonAdapter {

		private String uuid = null;
		private Integer major = null;
		private Integer minor = null;

		@Override
		public void write(final JsonWriter writer, final JsonModel model) throws JsonGenerationException, IOException {
			write(writer, (SLBeaconName) model);
		}

		/**
		 * Writes the 19-character suffix, not the full uuid, as "uuid"; validate demands exactly
		 * that value on read.
		 */
		public void write(final JsonWriter writer, final SLBeaconName inst) throws JsonGenerationException, IOException {
			writer.writeStringField("uuid", "6e42f68ad0d1467ba23");
			writer.writeNumberField("major", SLBeaconName.getMajor(inst));
			writer.writeNumberField("minor", SLBeaconName.getMinor(inst));
		}
		
		@Override
		public boolean read(final String name, final JsonReader reader) throws JsonParseException, IOException, InvalidIdException {
			boolean read = true;	    	 
			if ("uuid".equals(name)) {
				uuid = reader.getText();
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

			// Any other text, including the full 32-character uuid, is rejected.
			if (!uuid.equals("6e42f68ad0d1467ba23")) {
				throw new InvalidFieldException("uuid is wrong");
			}

			if (major == null) {
				throw new InvalidFieldException("major field is missing");
			}
			if (minor == null) {
				throw new InvalidFieldException("minor field is missing");
			}
		}

		/**
		 * Unboxes major and minor, so it depends on validate having rejected missing values.
		 */
		public SLBeaconName build() throws InvalidIdException {
			final SLBeaconName inst = new SLBeaconName(major, minor);
			return IdentifierCache.intern(inst);
		}

		@Override
		public JsonAdapter<SLBeaconName> create() {
			return new SLBeaconNameTypeAdapter();
		}

		@Override
		public JsonModel read() throws InvalidIdException {
			return this.build();
		}		
	}




	
}
