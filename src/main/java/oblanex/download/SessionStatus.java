/*
 * Result that keeps an error code and a name in the base class and adds a status code and a count
 * of downloaded bytes.
 */
package oblanex.download;

public final class SessionStatus extends result.TaskResultBase {

  public final int statusCode;
  public final long bytesDownloaded;

  public SessionStatus(int errorCode, int statusCode, long bytesDownloaded, String name) {
    super(name, errorCode);
    this.statusCode = statusCode;
    this.bytesDownloaded = bytesDownloaded;
  }

}
