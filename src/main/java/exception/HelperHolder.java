/*
 * Holds one shared SuppressHelper instance, created when this class first loads.
 */
package exception;

public final class HelperHolder {
    public static final SuppressHelper helper = new SuppressHelper();
}
