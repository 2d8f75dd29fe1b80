package unnamed;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Spells app titles in Latin letters so that lists sort and index them by letter: a title in
 * another script (Chinese, Cyrillic, Greek, ...) is transliterated, so "微信" reads "wei xin" and
 * files under W.
 */
public final class LetterResolver {
    private static LetterResolver sInstance;

    private final Transliterator mTransliterator;

    private LetterResolver() {
        mTransliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII");
    }

    public static synchronized LetterResolver getInstance() {
        if (sInstance == null) {
            sInstance = new LetterResolver();
        }
        return sInstance;
    }

    /** The title in Latin letters. */
    public String resolve(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return mTransliterator.transliterate(title);
    }

    /** The first character of the Latin spelling, or null for an empty title. */
    public String getFirstLetter(String title) {
        String resolved = resolve(title == null ? null : title.trim());
        if (resolved.isEmpty()) {
            return null;
        }
        return resolved.substring(0, 1);
    }

    /** The letter of the section a title belongs to; the same as {@link #getFirstLetter}. */
    public String getSectionLetter(String title) {
        return getFirstLetter(title);
    }
}
