/*
 * Holds one Token instance and exposes it under two names that refer to the same object.
 */
package unnamed;

public abstract class TypeTokens {

    public static final Token defaultToken;

    static {
        new Token();
        defaultToken = new Token();
    }

    public static final Token sharedToken;

    static {
        sharedToken = defaultToken;
    }

}
