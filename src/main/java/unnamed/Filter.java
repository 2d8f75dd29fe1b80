/*
 * Predicate over AppItem: matches reports whether an app passes.
 */
package unnamed;

public interface Filter {
    boolean matches(AppItem app);
}
