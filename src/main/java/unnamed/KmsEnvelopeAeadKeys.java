/*
 * A static holder whose initializer first ensures KMS registration and then builds three objects:
 * the key-type description for the Tink KMS envelope AEAD key, a key format function, and a
 * factory linking EnvelopeAeadKey to AeadPrimitive.
 */
package unnamed;

public abstract class KmsEnvelopeAeadKeys {
    public static final KeyManagerSpec kmsKeyType;
    public static final KeyFormatFunction keyFormat;
    public static final PrimitiveFactory keyTypeEntry;

    static {
        KmsRegistration.ensureRegistered();
        kmsKeyType = new KeyManagerSpec("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", AeadPrimitive.class, KeyMaterialKind.SYMMETRIC);
        keyFormat = new KeyFormatFunction(5);
        keyTypeEntry = new PrimitiveFactory(EnvelopeAeadKey.class, AeadPrimitive.class, new LegacyKmsProtoSerializer(3));
    }
}
