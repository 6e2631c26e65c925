package oblanex.download;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts file names matching the file name pattern.
 */
public final class PatternFileFilter implements FilenameFilter {

 /**
  * Holds no state, so one shared instance serves all callers.
  */
 public static final PatternFileFilter instance = new PatternFileFilter();

 @Override
 public final boolean accept(File dir, String name) {
  // matches() requires the whole name to match the pattern, not just a substring.
  return FileNamePatterns.pattern.matcher(name).matches();
 }
}
