package oblanex.download;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Tells the service that one module of a session has finished.
 */
public final class ModuleCompletedTask extends common.Task {

  public final AssetPackService session;
  public final int sessionId;
  public final String moduleName;
  public final tasks.CompletionSource callback;
  public final int moduleIndex;

  public ModuleCompletedTask(AssetPackService session, tasks.CompletionSource taskSource, int sessionId, String moduleName, tasks.CompletionSource callback, int moduleIndex) {
    super(taskSource);
    this.session = session;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.callback = callback;
    this.moduleIndex = moduleIndex;
  }

  @Override
  public final void run() {
    try {
      common.AssetModuleService service = session.component.service;
      String packageName = session.packageName;
      Bundle bundle = new Bundle();
      bundle.putInt("session_id", sessionId);
      bundle.putString("module_name", moduleName);
      // The callback also receives the session id, module name and moduleIndex along with the
      // completion source.
      service.notifyModuleCompleted(packageName, bundle, AssetPackService.getExtras(), new RetryNotifyCallback(session, callback, sessionId, moduleName, moduleIndex));
    } catch (RemoteException e) {
      // Only logged, so the callback is not completed when the call fails.
      AssetPackService.logger.warn(e, "notifyModuleCompleted");
    }
  }
}
