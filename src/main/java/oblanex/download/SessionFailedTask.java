package oblanex.download;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Tells the service that the given session has failed.
 */
public final class SessionFailedTask extends common.Task {

  public final AssetPackService session;
  public final int sessionId;
  public final tasks.CompletionSource callback;

  public SessionFailedTask(AssetPackService session, tasks.CompletionSource taskSource, int sessionId, tasks.CompletionSource callback) {
    super(taskSource);
    this.session = session;
    this.sessionId = sessionId;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      common.AssetModuleService service = session.component.service;
      String packageName = session.packageName;
      Bundle bundle = new Bundle();
      bundle.putInt("session_id", sessionId);
      service.notifySessionFailed(packageName, bundle, AssetPackService.getExtras(), new AssetModuleCallback<>(session, callback));
    } catch (RemoteException e) {
      // Only logged, so the callback is not completed on failure.
      AssetPackService.logger.warn(e, "notifySessionFailed");
    }
  }
}
