/*
 * Describes a device by nine nullable fields plus a forced flag, and works out field-by-field
 * differences between two such descriptions. diff fills a fresh empty instance with only the
 * fields that differ. hasData on that result therefore tells whether any field changed to a
 * non-null value, and toString prints just those fields. equals and hashCode compare the nine
 * fields null-safely but leave forced out.
 */
package app.device;

import com.telmerex.mobile.sdk.j0.n_2;
import com.telmerex.mobile.sdk.j0.o_2;
import com.telmerex.mobile.sdk.s0.i_2;

import device.Interfaces;

public class DeviceInfo {

    public String vendor = null;
    public String model = null;
    public String osVersion = null;
    public String sdkVersion = null;
    public o_2 pushType = null;
    public String pushToken = null;
    public Interfaces interfaces = null;
    public n_2 osType = null;
    public i_2 securityCategory = null;
    /**
     * Ignored by equals and hashCode, so two instances that differ only here are equal and hash
     * alike. toString still prints it whenever any other field is set.
     */
    public boolean forced = false;

    public DeviceInfo(String vendor, String model, String osVersion, String sdkVersion, o_2 pushType, String pushToken, Interfaces interfaces, n_2 phoneOsType, i_2 securityCategory) {
        this.vendor = vendor;
        this.model = model;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        this.pushType = pushType;
        this.pushToken = pushToken;
        this.interfaces = interfaces;
        this.osType = phoneOsType;
        this.securityCategory = securityCategory;
        forced = false;
    }


    /**
     * Leaves every field null and forced false, which is the state diff starts from and the state
     * hasData reports as holding no data.
     */
    public DeviceInfo() {
    }


    /**
     * current must have all nine fields non-null, because each comparison calls equals on
     * current's value; changed may hold nulls. If current's vendor is "A" and changed's is "B",
     * the result has vendor "B" and every other field null. A field that changed to null stays
     * null in the result, just like an unchanged one, and forced is never copied.
     */
    public static DeviceInfo diff(DeviceInfo current, DeviceInfo changed) {
        DeviceInfo info = new DeviceInfo();
        if (!current.vendor.equals(changed.vendor)) {
            info.vendor = changed.vendor;
        }
        if (!current.model.equals(changed.model)) {
            info.model = changed.model;
        }
        if (!current.osVersion.equals(changed.osVersion)) {
            info.osVersion = changed.osVersion;
        }
        if (!current.sdkVersion.equals(changed.sdkVersion)) {
            info.sdkVersion = changed.sdkVersion;
        }
        if (!current.pushType.equals(changed.pushType)) {
            info.pushType = changed.pushType;
        }
        if (!current.pushToken.equals(changed.pushToken)) {
            info.pushToken = changed.pushToken;
        }
        if (!current.interfaces.equals(changed.interfaces)) {
            info.interfaces = changed.interfaces;
        }
        if (!current.osType.equals(changed.osType)) {
            info.osType = changed.osType;
        }
        if (!current.securityCategory.equals(changed.securityCategory)) {
            info.securityCategory = changed.securityCategory;
        }
        return info;
    }

    /**
     * Starts from sdkVersion and ORs in each other field, so the result is true when at least one
     * of the nine is non-null. forced does not count.
     */
    public boolean hasData() {
        boolean data = sdkVersion != null;
        if (vendor != null) data = true;
        if (model != null) data = true;
        if (osVersion != null) data = true;
        if (pushType != null) data = true;
        if (pushToken != null) data = true;
        if (interfaces != null) data = true;
        if (osType != null) data = true;
        if (securityCategory != null) data = true;
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceInfo info = (DeviceInfo) o;

        if (vendor != null ? !vendor.equals(info.vendor) : info.vendor != null) return false;
        if (model != null ? !model.equals(info.model) : info.model != null) return false;
        if (osVersion != null ? !osVersion.equals(info.osVersion) : info.osVersion != null)
            return false;
        if (interfaces != null ? !interfaces.equals(info.interfaces) : info.interfaces != null)
            return false;
        if (pushType != null ? !pushType.equals(info.pushType) : info.pushType != null)
            return false;
        if (pushToken != null ? !pushToken.equals(info.pushToken) : info.pushToken != null)
            return false;
        if (osType != null ? !osType.equals(info.osType) : info.osType != null) return false;
        if (securityCategory != null ? !securityCategory.equals(info.securityCategory) : info.securityCategory != null)
            return false;
        return sdkVersion != null ? sdkVersion.equals(info.sdkVersion) : info.sdkVersion == null;
    }

    @Override
    public int hashCode() {
        // Seeds with 17 and folds in each field with multiplier 31, using 0 for null. An all-null
        // instance gives 527, which is then multiplied by 31 eight more times, wrapping on int
        // overflow.
        int result = 31 * 17 + (vendor != null ? vendor.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (pushType != null ? pushType.hashCode() : 0);
        result = 31 * result + (pushToken != null ? pushToken.hashCode() : 0);
        result = 31 * result + (interfaces != null ? interfaces.hashCode() : 0);
        result = 31 * result + (osType != null ? osType.hashCode() : 0);
        result = 31 * result + (securityCategory != null ? securityCategory.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Non-null fields are appended in a fixed order. For example, vendor "A" alone gives "SDK
        // Device Info with data: -> Phone Vendor: A -> forced: false".
        if (hasData()) {
            String info = "SDK Device Info with data:";
            if (vendor != null) {
                info = info + " -> Phone Vendor: " + vendor;
            }
            if (model != null) {
                info = info + " -> Phone Model: " + model;
            }
            if (osVersion != null) {
                info = info + " -> Phone OS Version: " + osVersion;
            }
            if (sdkVersion != null) {
                info = info + " -> SDK Version: " + sdkVersion;
            }
            if (pushType != null) {
                info = info + " -> Push Type: " + pushType;
            }
            if (pushToken != null) {
                info = info + " -> Push Token: " + pushToken;
            }
            if (interfaces != null) {
                info = info + " -> Interfaces: " + interfaces.toString();
            }
            if (osType != null) {
                info = info + " -> Phone OS Type: " + osType.toString();
            }
            if (securityCategory != null) {
                info = info + " -> Security Category " + securityCategory.toString();
            }
            info = info + " -> forced: " + forced;
            return info;
        } else {
            // Used whenever all nine fields are null, so forced is not shown here even when it is
            // true.
            return "SDK Device Info without data";
        }
    }
}
