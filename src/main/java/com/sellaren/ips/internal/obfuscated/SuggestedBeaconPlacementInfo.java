/*
 * Describes one suggested beacon placement: a PlacementLocation, a server update time, two version
 * id strings and its own placement id, which the container uses as its map key. The nested adapter
 * writes these as JSON, substituting -1 and empty strings for a null update time and null version
 * ids. It reads them back one property at a time and needs all five before build creates the
 * entity. Equality and hashing cover all five fields.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;

public class SuggestedBeaconPlacementInfo implements JsonEntity {
	public PlacementLocation location;
	private Long serverUpdateTime;
	private String sliVersionId;
	private String slnrVersionId;
	private String suggestedPlacementId;

	public SuggestedBeaconPlacementInfo(PlacementLocation location, Long serverUpdateTime, String sliVersionId,
			String slnrVersionId, String suggestedPlacementId) {
		this.location = location;
		this.serverUpdateTime = serverUpdateTime;
		this.sliVersionId = sliVersionId;
		this.slnrVersionId = slnrVersionId;
		this.suggestedPlacementId = suggestedPlacementId;
	}

	/**
	 * The static accessors read a given instance's private fields; the adapter's write goes
	 * through them.
	 */
	public static Long getServerUpdateTime(SuggestedBeaconPlacementInfo suggestedBeaconPlacementInfo) {
		return suggestedBeaconPlacementInfo.serverUpdateTime;
	}

	public static String getSliVersionId(SuggestedBeaconPlacementInfo suggestedBeaconPlacementInfo) {
		return suggestedBeaconPlacementInfo.sliVersionId;
	}

	public static String getSlnrVersionId(SuggestedBeaconPlacementInfo suggestedBeaconPlacementInfo) {
		return suggestedBeaconPlacementInfo.slnrVersionId;
	}

	public static String getSuggestedPlacementId(SuggestedBeaconPlacementInfo suggestedBeaconPlacementInfo) {
		return suggestedBeaconPlacementInfo.suggestedPlacementId;
	}

	/**
	 * The instance form of the id accessor, which SuggestedBeaconPlacementContainer.addPlacement
	 * uses as the map key.
	 */
	public String getSuggestedPlacementId() {
		return suggestedPlacementId;
	}

	/**
	 * Compares all five fields, treating two nulls as equal; location relies on
	 * PlacementLocation.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SuggestedBeaconPlacementInfo other = (SuggestedBeaconPlacementInfo) obj;
		if (location == null) {
			if (other.location != null)
				return false;
		} else if (!location.equals(other.location))
			return false;
		if (serverUpdateTime == null) {
			if (other.serverUpdateTime != null)
				return false;
		} else if (!serverUpdateTime.equals(other.serverUpdateTime))
			return false;
		if (sliVersionId == null) {
			if (other.sliVersionId != null)
				return false;
		} else if (!sliVersionId.equals(other.sliVersionId))
			return false;
		if (slnrVersionId == null) {
			if (other.slnrVersionId != null)
				return false;
		} else if (!slnrVersionId.equals(other.slnrVersionId))
			return false;
		if (suggestedPlacementId == null) {
			if (other.suggestedPlacementId != null)
				return false;
		} else if (!suggestedPlacementId.equals(other.suggestedPlacementId))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((location == null) ? 0 : location.hashCode());
		result = prime * result + ((serverUpdateTime == null) ? 0 : serverUpdateTime.hashCode());
		result = prime * result + ((sliVersionId == null) ? 0 : sliVersionId.hashCode());
		result = prime * result + ((slnrVersionId == null) ? 0 : slnrVersionId.hashCode());
		result = prime * result + ((suggestedPlacementId == null) ? 0 : suggestedPlacementId.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "SuggestedBeaconPlacementInfo [location=" + location + ", serverUpdateTime=" + serverUpdateTime
				+ ", sliVersionId=" + sliVersionId + ", slnrVersionId=" + slnrVersionId + ", suggestedPlacementId="
				+ suggestedPlacementId + "]";
	}

	public static class SuggestedBeaconPlacementInfoAdapter extends JsonAdapter {
		/**
		 * Property names shared by write and readField, so both sides agree on keys.
		 */
		private static String LOCATION_KEY = "location";
		private static String SERVER_UPDATE_TIME_KEY = "serverUpdateTime";
		private static String SLI_VERSION_ID_KEY = "sliVersionId";
		private static String SLNR_VERSION_ID_KEY = "slnrVersionId";
		private static String SUGGESTED_PLACEMENT_ID_KEY = "suggestedPlacementId";

		/**
		 * Each field stays null until its property is read, which lets validate spot missing ones.
		 */
		private PlacementLocation location = null;
		private Long serverUpdateTime = null;
		private String sliVersionId = null;
		private String slnrVersionId = null;
		private String suggestedPlacementId = null;

		public SuggestedBeaconPlacementInfoAdapter newAdapter() {
			return new SuggestedBeaconPlacementInfoAdapter();
		}

		@Override
		public void serialize(JsonWriter jsonWriter, JsonEntity suggestedBeaconPlacementInfo)
				throws JsonGenerationException, IOException {
			write(jsonWriter, (SuggestedBeaconPlacementInfo) suggestedBeaconPlacementInfo);
		}

		/**
		 * Emits location as a nested object via PlacementLocation.writeFields, then the four
		 * scalar fields, each followed by a raw newline. The caller must already have opened the
		 * enclosing object, as the container's write does.
		 */
		public void write(JsonWriter jsonWriter, SuggestedBeaconPlacementInfo suggestedBeaconPlacementInfo)
				throws JsonGenerationException, IOException {
			jsonWriter.writeObjectFieldStart(LOCATION_KEY);
			// location is dereferenced directly, so it must be non-null here, unlike the fields
			// below that get substitutes.
			suggestedBeaconPlacementInfo.location.writeFields(jsonWriter);
			jsonWriter.writeEndObject();

			jsonWriter.writeRaw("\n");

			// A null update time is written as -1 rather than omitted, so the property is always
			// present and passes validate when read back; a round trip turns null into -1.
			if (SuggestedBeaconPlacementInfo.getServerUpdateTime(suggestedBeaconPlacementInfo) == null) {
				jsonWriter.writeNumberField(SERVER_UPDATE_TIME_KEY, -1);
			} else {
				jsonWriter.writeNumberField(SERVER_UPDATE_TIME_KEY,
						SuggestedBeaconPlacementInfo.getServerUpdateTime(suggestedBeaconPlacementInfo).longValue());
			}

			jsonWriter.writeRaw("\n");

			// Null version ids become empty strings for the same reason; read back they stay empty
			// strings, not null.
			if (SuggestedBeaconPlacementInfo.getSliVersionId(suggestedBeaconPlacementInfo) == null) {
				jsonWriter.writeStringField(SLI_VERSION_ID_KEY, "");
			} else {
				jsonWriter.writeStringField(SLI_VERSION_ID_KEY,
						SuggestedBeaconPlacementInfo.getSliVersionId(suggestedBeaconPlacementInfo));
			}

			jsonWriter.writeRaw("\n");

			jsonWriter.writeStringField(SLNR_VERSION_ID_KEY,
					(SuggestedBeaconPlacementInfo.getSlnrVersionId(suggestedBeaconPlacementInfo) == null)
							? ""
							: (SuggestedBeaconPlacementInfo.getSlnrVersionId(suggestedBeaconPlacementInfo)));

			jsonWriter.writeRaw("\n");

			// The id is written as stored, with no substitute.
			jsonWriter.writeStringField(SUGGESTED_PLACEMENT_ID_KEY,
					SuggestedBeaconPlacementInfo.getSuggestedPlacementId(suggestedBeaconPlacementInfo));

			jsonWriter.writeRaw("\n");
		}

		@Override
		public boolean readField(String jsonPropertyName, JsonReader jsonReader)
				throws JsonParseException, IOException, InvalidIdException {
			// Routes each known key into its field and returns true; an unknown key returns false
			// without reading, and a repeated key overwrites the earlier value.
			if (LOCATION_KEY.equals(jsonPropertyName)) {
				this.location = PlacementLocation.parse(jsonReader);
			} else if (SERVER_UPDATE_TIME_KEY.equals(jsonPropertyName)) {
				this.serverUpdateTime = jsonReader.readLong();
			} else if (SLI_VERSION_ID_KEY.equals(jsonPropertyName)) {
				this.sliVersionId = jsonReader.readString();
			} else if (SLNR_VERSION_ID_KEY.equals(jsonPropertyName)) {
				this.slnrVersionId = jsonReader.readString();
			} else if (SUGGESTED_PLACEMENT_ID_KEY.equals(jsonPropertyName)) {
				this.suggestedPlacementId = jsonReader.readString();
			} else {
				return false;
			}
			return true;
		}

		@Override
		public void validate() throws MissingFieldException {
			// All five fields are required, checked in declaration order, so the first missing one
			// is named.
			if (this.location == null) {
				throw new MissingFieldException("location field is missing");
			}
			if (this.serverUpdateTime == null) {
				throw new MissingFieldException("serverUpdateTime field is missing");
			}
			if (this.sliVersionId == null) {
				throw new MissingFieldException("sliVersionId field is missing");
			}
			if (this.slnrVersionId == null) {
				throw new MissingFieldException("slnrVersionId field is missing");
			}
			if (this.suggestedPlacementId == null) {
				throw new MissingFieldException("suggestedPlacementId field is missing");
			}
		}

		public SuggestedBeaconPlacementInfo build() throws InvalidIdException {
			return new SuggestedBeaconPlacementInfo(location, serverUpdateTime, sliVersionId, slnrVersionId,
					suggestedPlacementId);
		}

		@Override
		public JsonEntity buildEntity() throws InvalidIdException {
			return build();
		}

		@Override
		public JsonAdapter createAdapter() {
			return newAdapter();
		}
	}
}
