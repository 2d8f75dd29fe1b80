/*
 * Implements several unrelated interfaces in one class, and each instance picks its behavior by
 * kind. For KMS keys it converts between serialized proto data and parameter or key objects: kind
 * 7 reads KmsAeadKey parameters, kind 8 parses KmsAeadKey keys and kind 24 serializes them, while
 * other kinds take the KmsEnvelopeAeadKey branch of those methods. In applyAnimatedValue, kind 17
 * animates translationX and other kinds animate scale. Each static throw helper builds a message
 * by concatenation and throws, so none returns normally.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.LauncherApps;
import android.os.LocaleList;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.android.material.carousel.MaskableFrameLayout;

import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

public final class LegacyKmsProtoSerializer implements ParametersParser, PrimitiveConverter, KeySerializer, KeyParser, KeyRegistrationHandler, AnimationApplier, KeyExtractor, ActivityResultListener {
    /**
     * Each interface method switches on this value separately, so one kind does not mean one key
     * type everywhere; for example, kind 7 reads KmsAeadKey parameters but takes the envelope
     * branch in parseKey.
     */
    public final int kind;

    public LegacyKmsProtoSerializer(int i) {
        this.kind = i;
    }

    public static int getTargetCellWidth(AppWidgetProviderInfo widgetProviderInfo) {
        return widgetProviderInfo.targetCellWidth;
    }

    public static LauncherApps.PinItemRequest castPinItemRequest(Object obj) {
        return (LauncherApps.PinItemRequest) obj;
    }

    public static void throwNegativeScrollOffset(int i) {
        String str = "scrollOffset should be non-negative (" + i + ")";
        throw new IllegalStateException(str.toString());
    }

    public static void throwIllegalArgument(int i, int i2, Object obj) {
        // The int given to StringBuilder only sets its initial capacity, so the message is obj
        // followed by i2, and i does not appear in it.
        throw new IllegalArgumentException(new StringBuilder(i).append(obj).append(i2).toString());
    }

    public static void throwIllegalArgumentWithPrefix(int i, int i2, Object obj, String str) {
        // The message order is prefix, i, obj, i2, with no separators.
        String msg = new StringBuilder(str).append(i).append(obj).append(i2).toString();
        throw new IllegalArgumentException(msg);
    }

    public static void setHintLocales(EditorInfo editorInfo, LocaleList localeList) {
        editorInfo.hintLocales = localeList;
    }

    public static void throwIllegalStateWithCause(Object obj, Object obj2, Object obj3, Throwable th) {
        // Starting from an empty string makes + concatenate even when obj is not a String, and a
        // null value prints as "null"; th is kept as the cause.
        String sb = "" + obj + obj2 + obj3;
        throw new IllegalStateException(sb, th);
    }

    public static void throwGeneralSecurity(Object obj, String str) {
        // GeneralSecurityException is checked, and sneakyThrow throws it without a throws clause;
        // its RuntimeException return type lets the call follow throw.
        throw sneakyThrow(new GeneralSecurityException(new StringBuilder(str).append(obj).toString()));
    }

    public static void throwNoSuchElement(String str, Object obj, Object obj2) {
        throw new NoSuchElementException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwIllegalArgumentMessage(String str, Object obj, Object obj2, Object obj3) {
        String msg = new StringBuilder(str).append(obj).append(obj2).append(obj3).toString();
        throw new IllegalArgumentException(msg.toString());
    }

    public static Class getMeasurementManagerClass() {
        return MeasurementManager.class;
    }

    public static void throwIllegalStateMessage(Object obj, String str) {
        String msg = new StringBuilder(str).append(obj).toString();
        throw new IllegalStateException(msg.toString());
    }

    public static void throwIllegalArgumentConcat(String str, Object obj, Object obj2) {
        String msg = new StringBuilder(str).append(obj).append(obj2).toString();
        throw new IllegalArgumentException(msg);
    }

    public static void throwIllegalArgumentPrefixed(Object obj, String str) {
        String msg = new StringBuilder(str).append(obj).toString();
        throw new IllegalArgumentException(msg.toString());
    }

    @Override
    public ParametersResult parseParameters(AnimationState keyData) throws GeneralSecurityException {
        int i = this.kind;
        KmsParameters kmsParameters = null;
        switch (i) {
            case 7:
                KmsKeyProto kmsAeadKey = (KmsKeyProto) keyData.value;
                // Only this exact type URL is accepted; the value bytes hold a KmsAeadKeyFormat
                // proto, parsed with an empty extension registry.
                if (kmsAeadKey.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    try {
                        KmsAeadKeyFormat format = KmsAeadKeyFormat.parseFrom(kmsAeadKey.getValue(), ExtensionRegistries.empty());
                        String keyUri = format.getKeyUri();
                        // The proto's output prefix type becomes the Variant stored together with
                        // the key URI.
                        Variant variant = OutputPrefixConverter.convert(kmsAeadKey.getOutputPrefixType());
                        kmsParameters = new KmsAeadParameters(keyUri, variant);
                    } catch (InvalidProtocolBufferException e) {
                        // Malformed bytes are rethrown as the declared GeneralSecurityException,
                        // with the parse error as its cause.
                        throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                    }
                } else {
                    // The bad type URL goes to the reporter with the message; if report returns,
                    // kmsParameters is still null and null is returned.
                    ErrorReporter.report(kmsAeadKey.getTypeUrl(), "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
                }
                return kmsParameters;
            default:
                KmsKeyProto kmsEnvelopeAeadKey = (KmsKeyProto) keyData.value;
                if (kmsEnvelopeAeadKey.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    try {
                        KmsEnvelopeAeadKeyFormat kef = KmsEnvelopeAeadKeyFormat.parseFrom(kmsEnvelopeAeadKey.getValue(), ExtensionRegistries.empty());
                        // Envelope parameters are built from the whole parsed format plus the
                        // output prefix type, not just from a key URI.
                        kmsParameters = KmsEnvelopeParameterFactory.create(kef, kmsEnvelopeAeadKey.getOutputPrefixType());
                    } catch (InvalidProtocolBufferException e2) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e2);
                    }
                } else {
                    ErrorReporter.report(kmsEnvelopeAeadKey.getTypeUrl(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
                }
                return kmsParameters;
        }
    }

    @Override
    public PrimitiveValue convertPrimitive(PrimitiveValue primitiveValue) {
        int i = MaskableFrameLayout.f;
        // Only a ConvertibleValue is unwrapped and rewrapped as a WrappedValue; any other value,
        // including null, comes back unchanged.
        if (primitiveValue instanceof ConvertibleValue) {
            return new WrappedValue(((ConvertibleValue) primitiveValue).value);
        }
        return primitiveValue;
    }

    @Override
    public Object serializeKey(CloseableUtils closeableUtils) {
        int i = this.kind;
        KeyOutputType keyOutputType = KeyOutputType.LEGACY;
        switch (i) {
            case 3:
                LegacyKmsEnvelopeValidator.validate(((EnvelopeKeyHolder) closeableUtils).serializedKey.keyFormat);
                throw null;
            case 24:
                SerializedKey serializedKey = ((SerializedKeyHolder) closeableUtils).serializedKey;
                // The key is validated before its type URL and bytes are used.
                SerializedKeyHolder.validateKey(serializedKey);
                // The registry finds a parser for KmsAeadKeyProto by the key's type URL and parses
                // the key's value bytes with it.
                KmsAeadKeyProto key = (KmsAeadKeyProto) SerializationRegistry.instance.lookup(KmsAeadKeyProto.class, serializedKey.typeUrl).parse(serializedKey.value);
                byte[] keyBytes = LegacyKeyData.extractBytes(serializedKey);
                // LEGACY output keys get the one-byte prefix {0}; every other output type gets an
                // empty array.
                boolean equals = serializedKey.outputType.equals(keyOutputType);
                return new LegacyKeyData(key, keyBytes, equals ? new byte[]{0} : new byte[0]);
            default:
                SerializedKey serializedKey2 = ((SerializedKeyHolder) closeableUtils).serializedKey;
                SerializedKeyHolder.validateKey(serializedKey2);
                KmsEnvelopeAeadKeyProto envelopeProto = (KmsEnvelopeAeadKeyProto) SerializationRegistry.instance.lookup(KmsEnvelopeAeadKeyProto.class, serializedKey2.typeUrl).parse(serializedKey2.value);
                byte[] bytes = LegacyKeyData.extractBytes(serializedKey2);
                return new LegacyKeyData(envelopeProto, bytes, serializedKey2.outputType.equals(keyOutputType) ? new byte[]{0} : new byte[0]);
        }
    }

    @Override
    public void applyAnimatedValue(ValueAnimator valueAnimator, View view) {
        switch (this.kind) {
            case 17:
                // The animated value must be a Float, or the cast throws; kind 17 moves the view
                // horizontally by that amount.
                view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                Float scale = (Float) valueAnimator.getAnimatedValue();
                // Other kinds scale both axes by the same factor, so 0.5 halves both the width and
                // the height.
                view.setScaleX(scale.floatValue());
                view.setScaleY(scale.floatValue());
                return;
        }
    }

    @Override
    public CloseableUtils parseKey(KeyProto keyProto) {
        int i = this.kind;
        KeyHolder keyHolder = null;
        // keyProto must be a SerializedKey, or the cast throws ClassCastException before any
        // branch runs.
        SerializedKey keyData = (SerializedKey) keyProto;
        switch (i) {
            case 8:
                if (keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    try {
                        KmsAeadKey key = KmsAeadKey.parseFrom(keyData.value, ExtensionRegistries.empty());
                        // Only version 0 is accepted; any other version throws a
                        // GeneralSecurityException whose message includes the parsed key.
                        if (key.getVersion() != 0) {
                            throw sneakyThrow(new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + key));
                        }
                        String keyUri = key.getKeyFormat().getKeyUri();
                        Variant variant = OutputPrefixConverter.convert(keyData.outputType);
                        // The id requirement from the serialized data is passed to the key factory
                        // unchanged.
                        keyHolder = KmsAeadKeyFactory.create(new KmsAeadParameters(keyUri, variant), keyData.idRequirement);
                    } catch (InvalidProtocolBufferException e) {
                        throw sneakyThrow(new GeneralSecurityException("Parsing KmsAeadKey failed: ", e));
                    }
                } else {
                    // On a wrong type URL keyHolder stays null, and that null is returned if fail
                    // returns.
                    BindingErrors.fail("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                }
                return keyHolder;
            default:
                if (keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    try {
                        KmsEnvelopeAeadKey key2 = KmsEnvelopeAeadKey.parseFrom(keyData.value, ExtensionRegistries.empty());
                        if (key2.getVersion() != 0) {
                            throw sneakyThrow(new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + key2));
                        }
                        // The envelope key is built from its nested key format and the serialized
                        // output prefix type, then bound to the id requirement.
                        keyHolder = EnvelopeKeyHolder.create(KmsEnvelopeParameterFactory.create(key2.getKeyFormat(), keyData.outputType), keyData.idRequirement);
                    } catch (InvalidProtocolBufferException e2) {
                        throw sneakyThrow(new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e2));
                    }
                } else {
                    BindingErrors.fail("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                }
                return keyHolder;
        }
    }

    /**
     * Accepts the registration and does nothing with it.
     */
    @Override
    public void ignoreRegistration(KeyRegistration keyRegistration) {
    }

    /**
     * Returns its argument unchanged.
     */
    @Override
    public double identityDouble(double d) {
        return d;
    }

    @Override
    public SerializedKey extractKeyProto(CloseableUtils closeableUtils) {
        SerializedKey serializedKey = ((SerializedKeyHolder) closeableUtils).serializedKey;
        // The key is returned only after validateKey has run on it.
        SerializedKeyHolder.validateKey(serializedKey);
        return serializedKey;
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
