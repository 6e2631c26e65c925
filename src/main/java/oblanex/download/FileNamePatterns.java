/*
 * Matches names such as 12-NAM.dat or 7-LFH.dat: digits, a hyphen, the tag and .dat.
 */
package oblanex.download;

import java.util.regex.Pattern;

final class FileNamePatterns {
    static final Pattern pattern = Pattern.compile("[0-9]+-(NAM|LFH)\\.dat");
}
