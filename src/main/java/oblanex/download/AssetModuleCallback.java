package oblanex.download;

import android.os.Bundle;

import java.util.ArrayList;

import protocol.BinderStub;
import tasks.TaskCompletionSource;

/**
 * IAssetModuleServiceCallback base class.
 */
public class AssetModuleCallback<T> extends BinderStub {

 public final AssetPackService assetPackService;

 public final TaskCompletionSource taskSource;

 public AssetModuleCallback(AssetPackService service, TaskCompletionSource source) {
  // Registers this binder under the IAssetModuleServiceCallback interface descriptor, so the
  // string must match the one the remote service expects.
  super("com.google.android.play.core.oblanex.protocol.IAssetModuleServiceCallback");
  this.assetPackService = service;
  this.taskSource = source;
 }

 @Override
 public void onGetChunkFileDescriptor(Bundle extras, Bundle extras2) {
  AssetPackService service = this.assetPackService;
  // Every handler here runs the service validator check before any other work.
  service.validator.check();
  AssetPackService.logger.log(4, "onGetChunkFileDescriptor", new Object[0]);
 }

 @Override
 public void onKeepAlive(Bundle bundle, Bundle bundle2) {
  // The keep-alive handler runs before the bundle is read. A missing "keep_alive" key is logged as
  // false.
  this.assetPackService.keepAliveHandler.run();
  boolean keepAlive = bundle.getBoolean("keep_alive");
  AssetPackService.logger.log(4, "onKeepAlive(%b)", new Object[]{keepAlive});
 }

 @Override
 public void onError(Bundle bundle) {
  AssetPackService service = this.assetPackService;
  service.validator.check();
  int errorCode = bundle.getInt("error_code");
  AssetPackService.logger.error("onError(%d)", new Object[]{Integer.valueOf(errorCode)});
 // Only errors complete the task here. The other base handlers just log, so subclasses must set
 // the result themselves.
 AssetPackException assetPackException = new AssetPackException(errorCode);
 this.taskSource.setException(assetPackException);
 }

 @Override
 public void onGetSession(ArrayList states) {
  AssetPackService service = this.assetPackService;
  service.validator.check();
  AssetPackService.logger.log(4, "onGetSessionStates", new Object[0]);
 }
}
