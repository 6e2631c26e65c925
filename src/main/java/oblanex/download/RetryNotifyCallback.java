package oblanex.download;

import android.os.Bundle;

import tasks.TaskCompletionSource;

/**
 * Retries notifying module completion when an error is reported.
 */
public final class RetryNotifyCallback extends AssetModuleCallback<Void> {

 public final AssetPackService service;
 public final int sessionId;
 public final String moduleName;
 public final int retryCount;

 public RetryNotifyCallback(AssetPackService service, TaskCompletionSource source, int sessionId,
  String moduleName, int retryCount) {
  super(service, source);
  this.service = service;
  this.sessionId = sessionId;
  this.moduleName = moduleName;
  this.retryCount = retryCount;
 }

 @Override
 public final void onError(Bundle bundle) {
  AssetPackService service = this.service;
  service.validator.check();
  int errorCode = bundle.getInt("error_code");
  AssetPackService.logger.error("onError(%d), retrying notifyModuleCompleted...", new Object[]{Integer.valueOf(errorCode)});
  // Each retry passes the count minus one, so at most retryCount further attempts are made. This
  // override never fails the task.
  if (retryCount > 0) {
   service.notifyModuleCompleted(this.sessionId, this.retryCount - 1, this.moduleName);
  }
 }
}
