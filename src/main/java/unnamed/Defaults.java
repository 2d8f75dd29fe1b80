/*
 * Holds defaultFlags, a public int constant set to zero during class initialization.
 */
package unnamed;

public abstract class Defaults
{
    public static final int defaultFlags;

    static
    {
        defaultFlags = 0;
        Answer state = Answers.No;
    }
}
