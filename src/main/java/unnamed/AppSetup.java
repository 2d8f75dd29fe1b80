package unnamed;

/**
 * App-wide preparation the store screens ask for before they load content. Everything they use
 * is made when the application starts, so there is nothing left to prepare.
 */
public final class AppSetup {
    private AppSetup() {
    }

    public static void init() {
    }
}
