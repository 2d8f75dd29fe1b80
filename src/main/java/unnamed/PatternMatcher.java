/*
 * Contract for finding every match of a MatchPattern in a character sequence and returning the
 * matches through a raw Iterator.
 */
package unnamed;

import java.util.Iterator;

public interface PatternMatcher {
    Iterator matchAll(MatchPattern matchPattern, CharSequence input);
}
