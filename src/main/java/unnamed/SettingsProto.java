/*
 * Defines a protocol-buffer-lite style message with an int version, a SettingsParams params and a
 * byte keyValue, numbered 1 to 3. One default instance is made and registered when the class
 * loads, and newBuilder, getDefaultInstance and dynamicMethod all hand it out or start from it.
 * The static setters change a given instance directly, and dynamicMethod answers requests keyed by
 * a ProtoMethods ordinal.
 */
package unnamed;

public final class SettingsProto extends ValueContainer {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile ProtoParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final SettingsProto DEFAULT_INSTANCE;
    private int bitField0_;
    private SettingsParams params_;
    private int version_;
    private ByteSequence keyValue_ = ByteSequence.EMPTY;

    static {
        DEFAULT_INSTANCE = new SettingsProto();
        ValueContainer.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }

    public static SettingsProtoBuilder newBuilder() {
        return (SettingsProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setParams(SettingsProto that, SettingsParams params) {
        // getClass() only forces a NullPointerException when that is null. Setting params also
        // sets bit 0x1 of bitField0_, which setKeyValue does not touch.
        that.getClass();
        that.params_ = params;
        that.bitField0_ |= 0x1;
    }

    public static void setKeyValue(SettingsProto that, LiteralByteSequence keyValue) {
        that.getClass();
        that.keyValue_ = keyValue;
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final SettingsParams getParams() {
        SettingsParams params = this.params_;
        // An unset params_ reads as the SettingsParams default instance, so this getter never
        // returns null.
        if (params == null) {
            params = SettingsParams.getDefaultInstance();
        }

        return params;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(int value) {
        // Results by ordinal: 0 returns byte 1, 2 a schema listing the bit field and then fields 1
        // to 3, 3 a fresh empty message, 4 a builder from the default, 5 the default itself, and 6
        // the shared parser. Ordinal 1 and any other value throw a NullPointerException via throw
        // null.
        int mtp = ProtoMethods.ordinalOf(value);
        if (mtp != 0) {
            if (mtp != 2) {
                if (mtp != 3) {
                    if (mtp != 4) {
                        if (mtp != 5) {
                            if (mtp != 6) {
                                throw null;
                            } else {
                                ProtoParser parser = PARSER;
                                // Double-checked creation: the volatile read skips the lock once
                                // PARSER exists, and the second read inside the lock stops two
                                // threads from each creating a parser.
                                if (parser == null) {
                                    synchronized (SettingsProto.class) {
                                        ProtoParser toFind = PARSER;
                                        if (toFind == null) {
                                            DefaultProtoParser ref = new DefaultProtoParser();
                                            PARSER = ref;

                                            return ref;
                                        }

                                        return toFind;
                                    }
                                }

                                return parser;
                            }
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new SettingsProtoBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new SettingsProto();
                }
            } else {
                Object[] args = new Object[]{"bitField0_", "version_", "params_", "keyValue_"};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", args);
            }
        } else {

            return (byte) 1;
        }
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }
}
