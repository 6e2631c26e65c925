/*
 * Holds a single volatile listener slot, which the calculator reads once on each key press.
 */
package wire;

/** Where the calculator's results go: the calculator screen while it is resumed, else nobody. */
public final class Callbacks {
    public static volatile Listener listener;

    public interface Listener {
        void onBatch(Codec.Batch batch);

        void onNotice(Codec.Notice notice);

        void onClose();
    }
}
