/*
 * Collects suggested beacon placements keyed by placement id, keeping insertion order and refusing
 * duplicate ids. The nested adapter reads a "beacons" JSON array into a list and builds the
 * container by adding each element in turn. It writes the placements back as an array of objects
 * through SuggestedBeaconPlacementInfoAdapter.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SuggestedBeaconPlacementContainer implements JsonEntity {
	/**
	 * A LinkedHashMap, so getSuggestedBeaconPlacements and write yield placements in the order
	 * they were added.
	 */
	private Map<String, SuggestedBeaconPlacementInfo> suggestedBeaconPlacements;

	public SuggestedBeaconPlacementContainer() {
		suggestedBeaconPlacements = new LinkedHashMap<String, SuggestedBeaconPlacementInfo>();
	}

	/**
	 * Used by the adapter's build; a repeated id in the list stops construction with
	 * InvalidIdException, so a parsed array with duplicates yields no container.
	 */
	private SuggestedBeaconPlacementContainer(List<SuggestedBeaconPlacementInfo> beacons) throws InvalidIdException {
		this();
		for (SuggestedBeaconPlacementInfo p : beacons) {
			addPlacement(p);
		}
	}

	/**
	 * Returns a new list each call; changing it leaves the map alone, though the placement objects
	 * are shared.
	 */
	public List<SuggestedBeaconPlacementInfo> getSuggestedBeaconPlacements() {
		return new ArrayList<SuggestedBeaconPlacementInfo>(suggestedBeaconPlacements.values());
	}

	/**
	 * Example: adding ids a, b and then a again stores the first two and throws on the third,
	 * leaving the map holding a and b.
	 */
	public void addPlacement(SuggestedBeaconPlacementInfo beacon) throws InvalidIdException {
		String beaconId = beacon.getSuggestedPlacementId();
		if (suggestedBeaconPlacements.containsKey(beaconId)) {
			throw new InvalidIdException("Cannot add beacon since beaconId already exist.");
		} else {
			suggestedBeaconPlacements.put(beaconId, beacon);
		}
	}

	public boolean isEmpty() {
		return suggestedBeaconPlacements.isEmpty();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SuggestedBeaconPlacementContainer other = (SuggestedBeaconPlacementContainer) obj;
		// Map equality ignores insertion order, so containers holding the same placements added in
		// different orders are equal.
		if (suggestedBeaconPlacements == null) {
			if (other.suggestedBeaconPlacements != null)
				return false;
		} else if (!suggestedBeaconPlacements.equals(other.suggestedBeaconPlacements))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((suggestedBeaconPlacements == null) ? 0 : suggestedBeaconPlacements.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "SuggestedBeaconPlacementContainer [suggestedBeaconPlacements=" + suggestedBeaconPlacements + "]";
	}

	public static class SuggestedBeaconPlacementContainerAdapter extends JsonAdapter {
		public List<SuggestedBeaconPlacementInfo> beacons = null;

		public SuggestedBeaconPlacementContainer build() throws InvalidIdException {
			return new SuggestedBeaconPlacementContainer(beacons);
		}

		@Override
		public void serialize(JsonWriter jsonWriter, JsonEntity beaconContainerEntity) throws JsonGenerationException, IOException {
			SuggestedBeaconPlacementContainer beaconContainer = (SuggestedBeaconPlacementContainer) beaconContainerEntity;
			write(jsonWriter, beaconContainer);
		}

		public void write(JsonWriter jsonWriter, SuggestedBeaconPlacementContainer suggestedBeaconPlacementContainer)
				throws JsonGenerationException, IOException {
			jsonWriter.writeArrayFieldStart("beacons");
			for (SuggestedBeaconPlacementInfo p : suggestedBeaconPlacementContainer.getSuggestedBeaconPlacements()) {
				// The raw newline before each object only spreads the array over lines.
				jsonWriter.writeRaw("\n");
				jsonWriter.writeStartObject();
				new SuggestedBeaconPlacementInfo.SuggestedBeaconPlacementInfoAdapter().write(jsonWriter, p);
				jsonWriter.writeEndObject();
			}
			jsonWriter.writeEndArray();
		}

		@Override
		public boolean readField(String jsonPropertyName, JsonReader jsonReader)
				throws JsonParseException, IOException, InvalidIdException {
			if ("beacons".equals(jsonPropertyName)) {
				this.beacons = new ArrayList<SuggestedBeaconPlacementInfo>();
				// Reads tokens until END_ARRAY, and each pass has a fresh
				// SuggestedBeaconPlacementInfoAdapter parse one placement; an empty array leaves
				// an empty list, which still passes validate.
				while (!JsonToken.END_ARRAY.equals(jsonReader.nextToken())) {
					SuggestedBeaconPlacementInfo beacon = (SuggestedBeaconPlacementInfo) new SuggestedBeaconPlacementInfo.SuggestedBeaconPlacementInfoAdapter()
							.parse(jsonReader);
					beacons.add(beacon);
				}
			} else {
				return false;
			}
			return true;
		}

		@Override
		public void validate() throws MissingFieldException {
			if (this.beacons == null) {
				throw new MissingFieldException("beacons field is missing");
			}
		}

		public SuggestedBeaconPlacementContainerAdapter newAdapter() {
			return new SuggestedBeaconPlacementContainerAdapter();
		}

		@Override
		public JsonAdapter createAdapter() {
			return newAdapter();
		}

		@Override
		public JsonEntity buildEntity() throws InvalidIdException {
			return build();
		}
	}
}
