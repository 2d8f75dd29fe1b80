package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Filter files by a {@link Pattern}.
 *
 * @see Pattern
 */
public final class PatternFileFilter implements FilenameFilter {

    /**
     * The pattern to match on.
     */
    public final Pattern pattern;

    /**
     * Construct a new regular expression filter.
     *
     * @param pattern the regular expression
     */
    public PatternFileFilter(final Pattern pattern) {
        // Fails with NullPointerException when the filter is built, not later on the first accept
        // call.
        Objects.requireNonNull(pattern);
        this.pattern = pattern;
    }

    /**
     * Accept files matching a regular expression.
     *
     * @param dir
     *            the directory of the entity.
     * @param name
     *            the given name of the entity. Only a basename without the containing path.
     *
     * @return {@code true} if the name matches the pattern.
     *
     */
    @Override
    public boolean accept(final File dir, final String name) {
        // matches() needs the whole name to match, so pattern "a" rejects "ab"; dir is ignored.
        return pattern.matcher(name).matches();
    }
}
