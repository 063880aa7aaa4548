/*
 * Holds a sub-map's id, name, enabled flag, type and two optional timestamps, ordered by name and
 * equal only when all six fields match. The nested SubMapInfoAdapter handles JSON. Parsing fills
 * the adapter's public fields one property at a time through readField, validate checks the four
 * required ones, and build or buildEntity creates the entity. serialize and write emit an existing
 * entity's fields.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;

public class SubMapInfo implements JsonEntity, Comparable<SubMapInfo> {
	public final SubMapId subMapId;
	public String subMapName;
	public Boolean enabled;
	public SubMapType type;
	public Long creationTime;
	public Long updateTime;

	/**
	 * Copies field references one by one, so the copy shares the same SubMapId and other field
	 * objects with the source.
	 */
	public SubMapInfo(SubMapInfo subMapInfo) {
		this.subMapId = subMapInfo.subMapId;
		this.subMapName = subMapInfo.subMapName;
		this.enabled = subMapInfo.enabled;
		this.type = subMapInfo.type;
		this.creationTime = subMapInfo.creationTime;
		this.updateTime = subMapInfo.updateTime;
	}

	public SubMapInfo(SubMapId subMapId, String subMapName, Boolean enabled, SubMapType type, Long creationTime,
			Long updateTime) {
		this.subMapId = subMapId;
		this.subMapName = subMapName;
		this.enabled = enabled;
		this.type = type;
		this.creationTime = creationTime;
		this.updateTime = updateTime;
	}

	/**
	 * Ordering looks only at the name, so two entries with equal names compare as 0 even when
	 * their id, type or times differ.
	 */
	public int compareWith(SubMapInfo otherSubMapInfo) {
		return compareByName(otherSubMapInfo);
	}

	/**
	 * Names go through StringComparator when both are present; otherwise a named entry sorts
	 * first. Example: this named and other null gives -1, the reverse gives 1, and both null gives
	 * 0.
	 */
	public int compareByName(SubMapInfo otherSubMapInfo) {
		if (this.subMapName != null && otherSubMapInfo.subMapName != null) {
			return new StringComparator().compare(this.subMapName, otherSubMapInfo.subMapName);
		} else {
			if (this.subMapName != null) {
				return -1;
			} else if (otherSubMapInfo.subMapName != null) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	public SubMapId getSubMapId() {
		return subMapId;
	}

	public String getSubMapName() {
		return subMapName;
	}

	@Override
	public int compareTo(SubMapInfo other) {
		return compareWith(other);
	}

	public SubMapType getType() {
		return type;
	}

	/**
	 * Checks all six fields, treating two nulls as equal; type is compared by reference.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SubMapInfo other = (SubMapInfo) obj;
		if (creationTime == null) {
			if (other.creationTime != null)
				return false;
		} else if (!creationTime.equals(other.creationTime))
			return false;
		if (enabled == null) {
			if (other.enabled != null)
				return false;
		} else if (!enabled.equals(other.enabled))
			return false;
		if (subMapId == null) {
			if (other.subMapId != null)
				return false;
		} else if (!subMapId.equals(other.subMapId))
			return false;
		if (subMapName == null) {
			if (other.subMapName != null)
				return false;
		} else if (!subMapName.equals(other.subMapName))
			return false;
		if (type != other.type)
			return false;
		if (updateTime == null) {
			if (other.updateTime != null)
				return false;
		} else if (!updateTime.equals(other.updateTime))
			return false;
		return true;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	/**
	 * Combines the same six fields as equals with factor 31, null counting as 0, so equal objects
	 * hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((creationTime == null) ? 0 : creationTime.hashCode());
		result = prime * result + ((enabled == null) ? 0 : enabled.hashCode());
		result = prime * result + ((subMapId == null) ? 0 : subMapId.hashCode());
		result = prime * result + ((subMapName == null) ? 0 : subMapName.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((updateTime == null) ? 0 : updateTime.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "SubMapInfo [id=" + subMapId + ", name=" + subMapName + ", enabled=" + enabled + ", type=" + type
				+ ", creationTime=" + creationTime + ", updateTime=" + updateTime + "]";
	}

	/**
	 * Mutable parsing state: each field starts null and is set by readField as its property
	 * arrives, in any order.
	 */
	public static class SubMapInfoAdapter extends JsonAdapter {
		public SubMapId subMapId = null;
		public String subMapName = null;
		public Boolean enabled = null;
		public SubMapType type = null;
		public Long creationTime = null;
		public Long updateTime = null;

		public SubMapInfo build() {
			return new SubMapInfo(subMapId, subMapName, enabled, type, creationTime, updateTime);
		}

		@Override
		public void serialize(JsonWriter jsonWriter, JsonEntity subMapEntity) throws JsonGenerationException, IOException {
			SubMapInfo subMapInfo = (SubMapInfo) subMapEntity;
			write(jsonWriter, subMapInfo);
		}

		/**
		 * id, enabled and type are dereferenced, so they must be non-null here; the timestamps are
		 * written only when present, updateTime before creationTime.
		 */
		public void write(JsonWriter jsonWriter, SubMapInfo subMapInfo) throws JsonGenerationException, IOException {
			jsonWriter.writeStringField("id", subMapInfo.subMapId.toString());
			jsonWriter.writeStringField("name", subMapInfo.subMapName);
			jsonWriter.writeBooleanField("enabled", subMapInfo.enabled.booleanValue());
			jsonWriter.writeStringField("type", subMapInfo.type.name());

			if (subMapInfo.updateTime != null) {
				jsonWriter.writeNumberField("updateTime", subMapInfo.updateTime.longValue());
			}

			if (subMapInfo.creationTime != null) {
				jsonWriter.writeNumberField("creationTime", subMapInfo.creationTime.longValue());
			}
		}

		@Override
		public boolean readField(String jsonPropertyName, JsonReader jsonReader)
				throws JsonParseException, IOException, InvalidIdException {
			// Returns true after reading a value for one of the six known keys, and false without
			// reading for any other name; a repeated key overwrites the earlier value. Building
			// the SubMapId may throw InvalidIdException.
			if ("id".equals(jsonPropertyName)) {
				this.subMapId = new SubMapId(jsonReader.readString());
			} else if ("name".equals(jsonPropertyName)) {
				this.subMapName = jsonReader.readString();
			} else if ("enabled".equals(jsonPropertyName)) {
				this.enabled = jsonReader.readBoolean();
			} else if ("type".equals(jsonPropertyName)) {
				this.type = SubMapType.fromString(jsonReader.readString());
			} else if ("updateTime".equals(jsonPropertyName)) {
				this.updateTime = jsonReader.readLong();
			} else if ("creationTime".equals(jsonPropertyName)) {
				this.creationTime = jsonReader.readLong();
			} else {
				return false;
			}
			return true;
		}

		@Override
		public void validate() throws MissingFieldException {
			// Requires id, name, enabled and type, checked in that order so the first missing one
			// is reported; both timestamps may stay null.
			if (this.subMapId == null) {
				throw new MissingFieldException("id object is missing");
			}
			if (this.subMapName == null) {
				throw new MissingFieldException("name object is missing");
			}
			if (this.enabled == null) {
				throw new MissingFieldException("enabled object is missing");
			}
			if (this.type == null) {
				throw new MissingFieldException("type object is missing");
			}
		}

		public SubMapInfoAdapter newAdapter() {
			return new SubMapInfoAdapter();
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
