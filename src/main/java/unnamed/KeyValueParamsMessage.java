/*
 * A message with three fields, built on the LiteMessage runtime: version (1), params (2) and
 * keyValue (3). A single default instance is created and registered when the class loads, and the
 * builder, parser and parse helpers all start from it. dynamicMethod answers the runtime's
 * requests by index, returning the parser, the default instance, a builder, a new instance, the
 * field info, or the byte 1.
 */
package unnamed;

public final class KeyValueParamsMessage extends LiteMessage {
    private static final KeyValueParamsMessage DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Bit 0x1 records that params_ has been set. setKeyValue sets no bit.
     */
    private int bitField0_;
    private ByteData keyValue_ = ByteData.EMPTY;
    private ParamsMessage params_;
    private int version_;

    static {
        final KeyValueParamsMessage message = new KeyValueParamsMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(KeyValueParamsMessage.class, message);
    }

    public static KeyValueParamsBuilder newBuilder() {
        return (KeyValueParamsBuilder) KeyValueParamsMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueParamsMessage parseFrom(final ByteData data, final ExtensionRegistry registry) {
        return (KeyValueParamsMessage) LiteMessage.parseMessage(KeyValueParamsMessage.DEFAULT_INSTANCE, data, registry);
    }

    public static MessageParser parser() {
        return KeyValueParamsMessage.DEFAULT_INSTANCE.getParserForType();
    }

    public static void setParams(final KeyValueParamsMessage keyValueParamsMessage, final ParamsMessage params) {
        keyValueParamsMessage.getClass();
        keyValueParamsMessage.params_ = params;
        keyValueParamsMessage.bitField0_ |= 0x1;
    }

    public static void setKeyValue(final KeyValueParamsMessage keyValueParamsMessage, final LiteralByteData keyValue) {
        keyValueParamsMessage.getClass();
        keyValueParamsMessage.keyValue_ = keyValue;
    }

    public static KeyValueParamsMessage getDefaultInstance() {
        return KeyValueParamsMessage.DEFAULT_INSTANCE;
    }

    public final ParamsMessage getParams() {
        ParamsMessage params;
        // An unset params reads as ParamsMessage's default instance, never as null.
        if (this.params_ == null) {
            params = ParamsMessage.getDefaultInstance();
        } else {
            params = this.params_;
        }
        return params;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override // unnamed.LiteMessage
    public final Object dynamicMethod(final int n) {
        switch (DrawImage.toMethodIndex(n)) {
            // Any index not handled below reaches throw null, which throws NullPointerException.
            default:
                throw null;
            case 6:
                // The parser is created lazily. The volatile field is read without a lock, then
                // read again inside the class lock, so only one DefaultParser is ever stored.
                final MessageParser parser1 = KeyValueParamsMessage.PARSER;
                if (parser1 == null) {
                    synchronized (KeyValueParamsMessage.class) {
                        final MessageParser parser = KeyValueParamsMessage.PARSER;
                        if (parser != null) {
                            return parser;
                        }
                        final DefaultParser parser2 = new DefaultParser();
                        KeyValueParamsMessage.PARSER = parser2;
                        return parser2;
                    }
                }
                return parser1;
            case 5:
                return KeyValueParamsMessage.DEFAULT_INSTANCE;
            case 4:
                return new KeyValueParamsBuilder(KeyValueParamsMessage.DEFAULT_INSTANCE);
            case 3:
                return new KeyValueParamsMessage();
            case 2:
                // After bitField0_, the field names are listed in field-number order: version,
                // params, keyValue.
                return new MessageInfo(KeyValueParamsMessage.DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "version_", "params_", "keyValue_" });
            case 0:
                return (byte) 1;
        }
    }

    public final ByteData getKeyValue() {
        return this.keyValue_;
    }
}
