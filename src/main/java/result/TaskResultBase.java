/*
 * Holds an immutable name and integer status that every subclass shares.
 */
package result;

/**
 * A task result: the pack name and its status.
 */
public abstract class TaskResultBase {
    public final String name;
    public final int status;

    public TaskResultBase(String name, int status) {
        this.name = name;
        this.status = status;
    }
}
