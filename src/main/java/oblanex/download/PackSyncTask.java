package oblanex.download;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mode 0 cancels downloads for a list of module names, and any other mode syncs packs from a Map
 * payload.
 */
public final class PackSyncTask extends common.Task {

  public final int mode;
  public final AssetPackService session;
  public final Object payload;
  public final tasks.CompletionSource callback;

  public PackSyncTask(AssetPackService session, tasks.CompletionSource taskSource, Object payload, tasks.CompletionSource callback, int mode) {
    super(taskSource);
    this.mode = mode;
    this.session = session;
    this.payload = payload;
    this.callback = callback;
  }

  @Override
  public final void run() {
    final Object data = payload;
    final AssetPackService session = this.session;
    final tasks.CompletionSource callback = this.callback;
    switch (mode) {
      case 0:
        // The payload must be a List of String here and a Map otherwise, or the cast throws.
        List<String> list = (List) data;
        ArrayList<Bundle> arrayList = new ArrayList<>(list.size());
        for (String str : list) {
          // Each module name goes in its own Bundle under "module_name".
          Bundle bundle = new Bundle();
          bundle.putString("module_name", str);
          arrayList.add(bundle);
        }
        try {
          session.component.service.cancelDownloads(session.packageName, arrayList, AssetPackService.getExtras(), new AssetModuleCallback<>(session, callback));
        } catch (RemoteException e) {
          AssetPackService.logger.warn(e, "cancelDownloads(%s)", list);
        }
        return;
      default:
        try {
          session.component.service.syncPacks(session.packageName, AssetPackService.toBundles((Map) data), new PackSyncCallback(session, callback, 0));
        } catch (RemoteException e2) {
          AssetPackService.logger.warn(e2, "syncPacks");
          // The sync branch fails the callback so that waiters see the error.
          callback.setException(new RuntimeException(e2));
        }
        return;
    }
  }

}
