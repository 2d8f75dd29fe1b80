/*
 * Checked exception type with no fields, message or constructors of its own.
 */
package unnamed;

public final class MapperException extends Exception {}
