package oblanex.download;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Mode 0 reports a transferred chunk, and any other mode asks for the chunk's file descriptor.
 * Both send the same four keys.
 */
public final class ChunkTask extends common.Task {

  public final int mode;
  public final AssetPackService session;
  public final int sessionId;
  public final String moduleName;
  public final String sliceId;
  public final int chunkNumber;
  public final tasks.CompletionSource callback;

  public ChunkTask(AssetPackService session, tasks.CompletionSource taskSource, int sessionId, String moduleName, String sliceId, int chunkNumber, tasks.CompletionSource callback, int mode) {
    super(taskSource);
    this.mode = mode;
    this.session = session;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.sliceId = sliceId;
    this.chunkNumber = chunkNumber;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        try {
          common.AssetModuleService service = session.component.service;
          String packageName = session.packageName;
          Bundle bundle = new Bundle();
          bundle.putInt("session_id", sessionId);
          bundle.putString("module_name", moduleName);
          bundle.putString("slice_id", sliceId);
          bundle.putInt("chunk_number", chunkNumber);
          service.notifyChunkTransferred(packageName, bundle, AssetPackService.getExtras(), new AssetModuleCallback<>(session, callback));
        } catch (RemoteException e) {
          // Only logged here, so the callback is not completed on this path.
          AssetPackService.logger.warn(e, "notifyChunkTransferred");
        }
        return;
      default:
        try {
          common.AssetModuleService service = session.component.service;
          String packageName = session.packageName;
          Bundle bundle = new Bundle();
          bundle.putInt("session_id", sessionId);
          bundle.putString("module_name", moduleName);
          bundle.putString("slice_id", sliceId);
          bundle.putInt("chunk_number", chunkNumber);
          service.getChunkFileDescriptor(packageName, bundle, AssetPackService.getExtras(), new ChunkFileDescriptorCallback(session, callback));
        } catch (RemoteException e) {
          // Logs the request identifiers, then fails the callback with the wrapped
          // RemoteException.
          AssetPackService.logger.error("getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName, sliceId, chunkNumber, sessionId);
          callback.setException(new RuntimeException(e));
        }
        return;
    }
  }
}
