// Placeholder until the core (branch core) is in the build; delete it then.
package app.core;

public final class CommandDispatcher {
    public static void dispatch(int command, NativeBridge bridge) {
    }
}
