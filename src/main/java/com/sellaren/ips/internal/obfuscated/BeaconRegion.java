/*
 * Describes a region as a uuid with an optional major and minor, where a null major leaves minor
 * out of matching. equals and the cached hash follow that rule, while getKey and compareTo order
 * regions by concatenated text. The nested adapter writes only the fields that are set and
 * requires just the uuid on read. Builder uses the adapter to turn a list of regions into a JSON
 * array and back.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

public class BeaconRegion implements JsonModel, Comparable {

	private final Uuid uuid;
	private final Integer major;
	private final Integer minor;
	private final int hash;
	
	public BeaconRegion(final Uuid uuid, final Integer major, final Integer minor) {
		super();
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		hash = computeHash();
	}
	
	private int computeHash() {
		// Minor is replaced with null when major is null, because equals ignores minor in that
		// case. For example, (U, null, 5) and (U, null, 7) both hash the text U + "null" + "null".
		return (uuid.getValue() + major + (major == null ? null : minor)).hashCode();
	}
	
	public static Uuid getUuid(final BeaconRegion mdl) {
		return mdl.uuid;
	}
	
	public static Integer getMajor(final BeaconRegion mdl) {
		return mdl.major;
	}
	
	public static Integer getMinor(final BeaconRegion mdl) {
		return mdl.minor;
	}

	
	public int compareRegion(BeaconRegion other) {
		return getKey().compareTo(other.getKey());
	}
	
	/**
	 * Joins the uuid value and the decimal numbers with no separator and writes nulls as "null",
	 * so major 1 and minor 2 append "12". Unlike the hash, minor always counts here.
	 */
	public String getKey() {
		return uuid.getValue() + major + minor;
	}
	
	@Override
	public int compareTo(Object obj) {
		return compareRegion((BeaconRegion) obj);
	}

	@Override
	public boolean equals(final Object obj) {
		if (! (obj instanceof BeaconRegion))  {
			return false;
		}
		final BeaconRegion other = (BeaconRegion) obj;
		if (!uuid.equals(other.uuid)) {
			return false;
		}
		// The same uuid with both majors null is enough, whatever the minors are.
		if (major==null && other.major==null) {
			return true;
		}
		// With a shared non-null major, the minors must both be null or be equal. A null major on
		// one side only falls through to false.
		if (major != null && major.equals(other.major)) {
			if (  (minor==null && other.minor==null)    ||   (minor != null && minor.equals(other.minor))  ) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() { 
		return hash;
	}
	
	@Override
	public String toString() {
		return "BeaconRegion{" +
				"uuid=" + uuid +
				", major=" + major +
				", minor=" + minor +
				'}';
	}

	/**
	 * Writes and reads a list of regions as a JSON array, each region in the type adapter's form.
	 */
	public static class Builder {
		/**
		 * Each region is written by a new adapter's writeObject inside one array. The string is
		 * read after the try block has closed the writer.
		 */
		public String toJson(final List<BeaconRegion> regions) throws IOException {
			final StringWriter out = new StringWriter();
			try (JsonWriter writer = new JsonWriter(out)) {
				writer.writeStartArray();
				for (final BeaconRegion region : regions) {
					new BeaconRegionTypeAdapter().writeObject(writer, region);
				}
				writer.writeEndArray();
			}
			return out.toString();
		}

		public List<BeaconRegion> fromJson(final String json) throws IOException {
			try (JsonReader reader = new JsonReader(json)) {
				// Moves the reader onto the first token, which is the array start in toJson's
				// output, before readList consumes it.
				reader.nextToken();
				return new BeaconRegionTypeAdapter().readList(reader);
			}
		}
	}

	// include type adapter
	public static class BeaconRegionTypeAdapter extends JsonAdapter {

		// preinit with null so that missing values can be check in validate
		private Uuid uuid = null;
		private Integer major = null;
		private Integer minor = null;

		@Override
		public void write(final JsonWriter writer, final JsonModel model)
				throws JsonGenerationException, IOException {
			write(writer, (BeaconRegion) model);
		}

		public void write(final JsonWriter writer, BeaconRegion inst)
				throws IOException {
			writer.writeStringField("uuid", inst.uuid.getText().toLowerCase());
			
			// A null major or minor is left out rather than written as null, and read leaves an
			// absent field null.
			if(inst.major != null) {
				writer.writeNumberField("major", inst.major);	
			}
			
			if(inst.minor != null) {
				writer.writeNumberField("minor", inst.minor);	
			}
		}

		@Override
		public boolean read(final String name, final JsonReader reader)
				throws IOException, MalformedJsonException {
			boolean read = true;
			if ("uuid".equals(name)) {
				try {
					uuid = new Uuid(reader.getText());
				} catch (IllegalArgumentException e) {
					throw new MalformedJsonException(
							"BeaconRegion: uuid could not be parsed!");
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
			// Only the uuid is required, since a region may omit major and minor.
			if (uuid == null) {
				throw new InvalidFieldException("uuid field is missing");
			}
		}

		/**
		 * Not passed through IdentifierCache, unlike the identifier adapters.
		 */
		public BeaconRegion build() throws InvalidIdException {
			return new BeaconRegion(uuid, major, minor);
		}

		@Override
		public JsonAdapter<BeaconRegion> create() {
			return new BeaconRegionTypeAdapter();
		}

		@Override
		public JsonModel read()
				throws  InvalidIdException {
			return this.build();
		}
	}

	
}
