/*
 * Immutable pack task result. The base class takes the name and status, and this class adds a
 * count, a byte total and a label.
 */
package oblanex.download;

public final class PackTaskResult extends result.TaskResultBase {

  public final int count;
  public final long totalBytes;
  public final String label;

  public PackTaskResult(int status, String name, int count, long totalBytes, String label) {
    super(name, status);
    this.count = count;
    this.totalBytes = totalBytes;
    this.label = label;
  }

}
