// Placeholder until the core (branch core) is in the build; delete it then.
package app.core;

public final class NativeBridge {
    public String readString() {
        return "";
    }

    public void endMessage() {
    }
}
