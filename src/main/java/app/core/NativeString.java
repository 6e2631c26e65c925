/*
 * Holds one string; release() sets it to null, so value() then returns null.
 */
package app.core;

/** A stored string read by NativeBridge.readString(index, out). */
public final class NativeString {
    String value;

    public String value() {
        return value;
    }

    public void release() {
        value = null;
    }
}
