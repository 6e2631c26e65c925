/*
 * Value key made of an id, two resource ids, a height and an optional nested ResourceKey. Equality
 * and hashing go field by field and recurse through second.
 */
package solve;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceKey {
    public final String id;
    public final int resId;
    public final int backgroundResId;
    public final int height;
    public final ResourceKey second;

    // bits of defaultsMask mark parameters that take their default value
    public ResourceKey(String id, int resId, int backgroundResId, int height, ResourceKey second, int defaultsMask) {
        // Bit 8 forces height to 1 and bit 16 forces second to null, whatever was passed; other
        // bits change nothing. For example, mask 24 gives height 1 and no second.
        if ((defaultsMask & 8) != 0) {
            height = 1;
        }
        if ((defaultsMask & 16) != 0) {
            second = null;
        }
        this.id = id;
        this.resId = resId;
        this.backgroundResId = backgroundResId;
        this.height = height;
        this.second = second;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceKey)) {
            return false;
        }
        ResourceKey resourceKey = (ResourceKey) obj;
        // id and second use null-aware comparison, so a chain of nested keys is compared all the
        // way down.
        if (!Intrinsics.areEqual(this.id, resourceKey.id) || this.resId != resourceKey.resId || this.backgroundResId != resourceKey.backgroundResId || this.height != resourceKey.height || !Intrinsics.areEqual(this.second, resourceKey.second)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hashCode calls id.hashCode directly, so it needs a non-null id; a null second
        // contributes 0.
        int hashCode = ((((((this.id.hashCode() * 31) + this.resId) * 31) + this.backgroundResId) * 31) + this.height) * 31;
        ResourceKey resourceKey = this.second;
        return hashCode + (resourceKey == null ? 0 : resourceKey.hashCode());
    }

    public String toString() {
        return "Key(id=" + this.id + ", resId=" + this.resId + ", backgroundResId=" + this.backgroundResId + ", height=" + this.height + ", second=" + this.second + ')';
    }
}
