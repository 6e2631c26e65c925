package oblanex.download;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import tasks.TaskCompletionSource;

/**
 * Handle response for get chunk file descriptor request.
 */
public final class ChunkFileDescriptorCallback extends AssetModuleCallback<ParcelFileDescriptor> {

 public ChunkFileDescriptorCallback(AssetPackService service, TaskCompletionSource source) {
  super(service, source);
 }

 @Override
 public final void onGetChunkFileDescriptor(Bundle result, Bundle extras) {
  // Runs the base validator check and logging before the task completes.
  super.onGetChunkFileDescriptor(result, extras);
  ParcelFileDescriptor descriptor =
   (ParcelFileDescriptor) result.getParcelable("chunk_file_descriptor");
  // If "chunk_file_descriptor" is absent, the task completes with null.
  this.taskSource.setResult(descriptor);
 }
}
