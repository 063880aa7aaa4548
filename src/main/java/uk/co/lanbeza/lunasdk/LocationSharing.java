/*
 * Three location sharing modes, with a serializer that writes each mode as its ordinal and reads
 * it back by index. Its descriptor lists the modes under the lowercase names on, off and local.
 */
package uk.co.lanbeza.lunasdk;

import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import qd.b_2;
import qd.f_2;

import td.e_2;

import uc.i_2;

import ud.x_2;

@f_2
public enum LocationSharing {
	ON,
	OFF,
	LOCAL;

	/**
	 * Static entry point through which serialization code obtains this enum's serializer.
	 */
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		private Companion() {
		}

		public final b_2<LocationSharing> serializer() {
			return $serializer.INSTANCE;
		}

		public Companion(i_2 marker) {
			this();
		}
	}

	public static final class $serializer implements x_2<LocationSharing> {
		public static final $serializer INSTANCE = new $serializer();
		public static final sd.f_2 descriptor;

		private $serializer() {
		}

		@Override
		public b_2<?>[] childSerializers() {
			// An enum value has no nested fields, so there are no child serializers.
			return new b_2[0];
		}

		static {
			// Element order must match the constant order, because serialize writes ordinals and
			// deserialize indexes values() with them; reordering the constants would change what
			// stored data means.
			PluginGeneratedSerialDescriptor enumDescriptor = new EnumDescriptor("uk.co.lanbeza.lunasdk.LocationSharing", 3);
			enumDescriptor.addElement("on", false);
			enumDescriptor.addElement("off", false);
			enumDescriptor.addElement("local", false);
			descriptor = enumDescriptor;
		}

		@Override
		public sd.f_2 getDescriptor() {
			return descriptor;
		}

		@Override
		public b_2<?>[] typeParametersSerializers() {
			return x_2.a_2.a(this);
		}

		@Override
		public LocationSharing deserialize(e_2 decoder) {
			// A decoded index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
			return LocationSharing.values()[decoder.n(getDescriptor())];
		}

		@Override
		public void serialize(td.f_2 encoder, LocationSharing value) {
			encoder.s(getDescriptor(), value.ordinal());
		}
	}
}
