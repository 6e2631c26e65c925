/*
 * Value holder of a type code, a required obj and an optional, reassignable obj2, with equality
 * and hashing over all three.
 */
package solve;

import kotlin.jvm.internal.Intrinsics;

public final class Item {
    public final int type;
    public final Object obj;
    /**
     * Unlike the other fields, obj2 can be reassigned, which changes equals and hashCode; do not
     * change it while the item sits in a hash-based collection.
     */
    public Object obj2;

    public Item(int type, Object obj, Object obj2) {
        // obj must be non-null; obj2 may be null and then hashes as 0.
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.type = type;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Item)) {
            return false;
        }
        Item item = (Item) obj;
        if (this.type != item.type || !Intrinsics.areEqual(this.obj, item.obj) || !Intrinsics.areEqual(this.obj2, item.obj2)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = (this.obj.hashCode() + (this.type * 31)) * 31;
        Object obj2 = this.obj2;
        return hashCode + (obj2 == null ? 0 : obj2.hashCode());
    }

    public String toString() {
        return "Item(type=" + this.type + ", obj=" + this.obj + ", obj2=" + this.obj2 + ')';
    }
}
