/*
 * A message type with a single int field, version (field number 1). ValueContainer drives it
 * through dispatch, which answers by request kind with the schema, a new instance, a builder, the
 * shared default instance, or a lazily made parser. parseFrom parses input using DEFAULT_INSTANCE,
 * which the static initializer creates and registers with ValueContainer when the class loads.
 */
package unnamed;

public final class ThemeVersionMessage extends ValueContainer {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;

  /**
   * The field is volatile so the double-checked lazy setup in dispatch publishes a fully built
   * parser to other threads.
   */
  private static volatile MessageParser PARSER;
  private static final ThemeVersionMessage DEFAULT_INSTANCE;

  public static ThemeVersionMessage parseFrom(
      ByteInput input,
      ExtensionLookup extensionRegistry) {
    return (ThemeVersionMessage) ValueContainer.parsePartialFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  @Override
  public final Object dispatch(int method) {
    // Kinds are first mapped to indexes 0 and 2 through 6. Any other index, including 1, reaches
    // the throw at the end.
    switch (MethodKinds.toIndex(method)) {
      case 0:
        return (byte) 1;
      case 2:
        // The schema lists the field by its Java name, version_, matching the declaration above.
        Object info = new MessageSchemaInfo(
            DEFAULT_INSTANCE,
            "",
            (Object[]) new Object[] {
                "version_"
            });
        return info;
      case 3:
        return new ThemeVersionMessage();
      case 4:
        return new Builder(DEFAULT_INSTANCE, 1);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // With double-checked locking, at most one parser is created, and reads after setup take
        // no lock.
        MessageParser p = PARSER;
        if (p == null) {
          synchronized (ThemeVersionMessage.class) {
            p = PARSER;
            if (p == null) {
              p = new ParserImpl();
              PARSER = p;
            }
          }
        }
        return p;
    }
    // Throwing null raises a NullPointerException for unhandled kinds.
    throw null;
  }

  public static ThemeVersionMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * This returns 0 when the field was never set, as on the default instance.
   */
  public final int getVersion() {
    return version_;
  }

  static {
    // The default is registered as soon as the class is initialized, so parsing and lookups by
    // class find it.
    DEFAULT_INSTANCE = new ThemeVersionMessage();
    ValueContainer.registerDefaultInstance(ThemeVersionMessage.class, DEFAULT_INSTANCE);
  }
}
