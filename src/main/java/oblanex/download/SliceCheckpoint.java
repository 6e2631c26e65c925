/*
 * A mutable value holder for one checkpoint of a file extraction, with equality, hashing and text
 * over all five fields.
 */
package oblanex.download;

import androidx.annotation.Nullable;

public final class SliceCheckpoint {

 public int fileExtractionStatus;
 public String filePath;
 public long fileOffset;
 public long remainingBytes;
 public int previousChunk;

 public SliceCheckpoint() {}

 public SliceCheckpoint(int fileExtractionStatus, @Nullable String filePath, long fileOffset,
  long remainingBytes, int previousChunk) {
  this();
  this.fileExtractionStatus = fileExtractionStatus;
  this.filePath = filePath;
  this.fileOffset = fileOffset;
  this.remainingBytes = remainingBytes;
  this.previousChunk = previousChunk;
 }

 @Override
 public final boolean equals(Object object) {
  if (object == this) {
   return true;
  } else if (object instanceof SliceCheckpoint) {
   SliceCheckpoint other = (SliceCheckpoint) object;
   if (this.fileExtractionStatus == other.fileExtractionStatus) {
    String otherFilePath = other.filePath;
    // The path comparison is null-safe, so two checkpoints with null paths count as equal.
    if (filePath == null ? otherFilePath == null : filePath.equals(otherFilePath)) {
     if (fileOffset == other.fileOffset && remainingBytes == other.remainingBytes
      && previousChunk == other.previousChunk) {
      return true;
     }
    }
   }
  }
  return false;
 }

 @Override
 public final int hashCode() {
  // Each field is mixed in by XOR, then multiplied by 1000003, so the same five fields that decide
  // equals decide the hash.
  int i = (fileExtractionStatus ^ 1000003) * 1000003;
  int i2 = filePath == null ? 0 : filePath.hashCode();
  long j = fileOffset;
  // A long is folded to an int by XOR-ing its high and low halves; for example, 0x100000002
  // becomes 1 ^ 2 = 3.
  int i3 = ((((i ^ i2) * 1000003) ^ (int) (j ^ (j >>> 32))) * 1000003);
  long j2 = remainingBytes;
  return (((i3 ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ previousChunk);
 }

 @Override
 public final String toString() {
  String pathText = String.valueOf(filePath);
  // The capacity is only a sizing hint, and the builder grows past it if needed.
  StringBuilder builder = new StringBuilder(pathText.length() + 157);
  builder.append("SliceCheckpoint{fileExtractionStatus=").append(fileExtractionStatus).append(", filePath=");
  builder.append(filePath);
  builder.append(", fileOffset=").append(fileOffset).append(", remainingBytes=").append(remainingBytes);
  builder.append(", previousChunk=").append(previousChunk).append("}");
  return builder.toString();
 }
}
