/*
 * Wraps any name string as a generic beacon key, the last fallback that BeaconIdentifier.parse
 * tries. Its conversions reparse the stored text: asBeaconId tries BeaconId's underscore form and
 * asSLBeaconName tries SLBeaconName's dotted form, and each yields null when the text does not
 * fit. Equality and hashing use only the name, and the nested adapter carries it as the
 * "beaconName" field.
 */
package com.sellaren.ips.internal.obfuscated;

import com.fasterxml.jackson.core.JsonGenerationException;
import java.io.IOException;

public class BeaconName extends AbstractBeaconKey {

	public final static BeaconType type = BeaconType.BLE_GENERIC;
  
    private final String beaconName;
    
    public BeaconName(String beaconName) {
        super();
        this.beaconName = beaconName;
    }

	public static BeaconName fromName(final String name) {
		return IdentifierCache.intern(new BeaconName(name));
	}
    
	@Override
	public BeaconType getType() {
		return type;
	}



	@Override
	public BeaconId asBeaconId() {
		// Any failure, including a null name, is caught and gives null.
		try {
			final BeaconId beaconId = new BeaconId(beaconName);
			return IdentifierCache.intern(beaconId);
		}
		catch (Exception e) {
			return null;
		}
	}


  @Override
  public String getName() {
      return beaconName;
  }
  
	@Override
	public String getSortKey() {
		// BeaconId and SLBeaconName keys begin with hex digits or letters, so the "~" prefix puts
		// generic names after them. It also puts them before WifiId keys starting "~~" whenever
		// the name's first character is below '~'.
		return "~"+beaconName;
	}


	@Override
    public int hashCode() {
        // A null name hashes to 31*1+0 = 31; any other name adds its String hash. This matches the
        // null handling in equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((beaconName == null) ? 0 : beaconName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a BeaconName.
        if (getClass() != obj.getClass()) {
            return false;
        }
        BeaconName other = (BeaconName) obj;
        if (beaconName == null) {
            if (other.beaconName != null) {
                return false;
            }
        } else if (!beaconName.equals(other.beaconName)) {
            return false;
        }
        return true;
    }

	@Override
	public SLBeaconName asSLBeaconName() {
		return SLBeaconName.parse(beaconName);
	}
	
    @Override
    public String toString() {
        return "BeaconName [beaconName=" + beaconName + "]";
    }
    
	public static String getBeaconName(final BeaconName mdl) {
		return mdl.beaconName;
	}

	public static class BeaconNameTypeAdapter extends JsonAdapter {

		/**
		 * Holds the "beaconName" field until build; validate rejects input where it never arrived.
		 */
		private String beaconName = null;

		@Override
		public void write(final JsonWriter writer, final JsonModel model) throws JsonGenerationException, IOException {
			write(writer, (BeaconName) model);
		}

		public void write(final JsonWriter writer, final BeaconName inst) throws JsonGenerationException, IOException{
			writer.writeStringField("beaconName", BeaconName.getBeaconName(inst));
		}

		@Override
		public boolean read(final String name, final JsonReader reader) throws JsonParseException, IOException, InvalidIdException {
			boolean read = true;
			if ("beaconName".equals(name)) {
				beaconName = reader.getText();
			} else {
				read = false;
			}
			return read;
		}

		@Override
		public void validate() throws InvalidFieldException {
			if (beaconName == null) {
				throw new InvalidFieldException("beaconName field is missing");
			}
		}

		public BeaconName build() throws InvalidIdException {
			final BeaconName mdl = new BeaconName(beaconName);
			return IdentifierCache.intern(mdl);
		}

		@Override
		public JsonAdapter<BeaconName> create() {
			return new BeaconNameTypeAdapter();
		}

		@Override
		public JsonModel read() throws InvalidIdException {
			return this.build();
		}
	}

}
