/*
 * Unrelated top-level helpers: code-to-name mappings, a ViewModel factory bridge, FIPS checks done
 * through reflection on Conscrypt, signal collection that wraps failures by type, attaching volume
 * signals to a view, and small string-building and logging helpers.
 */
package unnamed

import android.util.Pair
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValue
import com.ironsource.sdk.utils.Logger
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Any value other than 1 to 3, including 0, yields the literal text "null", not a null reference.
 */
internal fun stateName(it: Int) = when (it) {
    1 -> "NONE"
    2 -> "ADDING"
    3 -> "REMOVING"
    else -> "null"
}

/**
 * Maps a unit name to a 1-based ordinal, so "px" gives 1 and "percent" gives 9. Matching is
 * case-sensitive, so "PX" takes the else branch. Null and unknown names are reported first, and 0
 * comes back only if the reporting call returns.
 */
internal fun unitOrdinal(s: String?): Int = when (s) {
    null -> {
        ErrorReporter.nullArgument("Name is null"); 0
    }
    "px" -> 1
    "em" -> 2
    "ex" -> 3
    "in" -> 4
    "cm" -> 5
    "mm" -> 6
    "pt" -> 7
    "pc" -> 8
    "percent" -> 9
    else -> {
        BindingErrors.illegalArgument("No enum constant com.caverock.androidsvg.SVG.Unit.$s"); 0
    }
}

internal fun <VM : ViewModel> ViewModelProvider.Factory.createViewModel(
    modelClass: KClass<VM>,
    extras: CreationExtras,
): VM = create(modelClass.java, extras)

/**
 * The return type Nothing lets callers treat this call as ending control flow, because it always
 * throws.
 */
internal fun unsupportedCreate(modelClass: Class<*>): Nothing {
    throw UnsupportedOperationException(
        "`Factory.create(String, CreationExtras)` is not implemented. " +
            "You may need to override the method and provide a custom implementation. " +
            "Note that using `Factory.create(String)` is not supported and considered an error.",
    )
}

internal fun boringSslPresentHint(i: Int) = !FipsMode.isEnabled()

/**
 * With FIPS mode off this returns true without any reflection. With it on, the result is
 * Conscrypt's isBoringSslFIPSBuild answer. A missing class or method, or a failed invoke, is
 * logged and gives false.
 */
internal fun boringSslIsFipsBuildHint(i: Int): Boolean {
    if (FipsMode.isEnabled()) {
        val fipsBuild = try {
            Class.forName("org.conscrypt.Conscrypt")
                .getMethod("isBoringSslFIPSBuild")
                .invoke(null) as Boolean
        } catch (t: Exception) {
            FipsMode.logger.info("Conscrypt is not available or does not support checking for FIPS build.")
            false
        }
        if (!fipsBuild) return false
    }
    return true
}

/**
 * collect runs inside info.use, so info is closed on success and on failure. Every failure is
 * first passed to info.b. CancelledException is rethrown unchanged. Any other failure also goes to
 * info.a and is then wrapped by type.
 */
internal suspend fun bindSingle(
    source: SignalSource,
): SignalResult {
    val name = ads_mobile_sdk.pu0.CUI_NAME_SIGNAL
    val info = ads_mobile_sdk.ed3.a(name, emptyList(), true)
    return info.use {
        try {
            ads_mobile_sdk.ed3.a().e().t = ads_mobile_sdk.g23(source.id(), null, 6)
            // If collect returns something that is not a SignalResult, the cast throws a
            // ClassCastException, which the catch below wraps in it0.
            val result = source.collect() as SignalResult
            if (result is ads_mobile_sdk.pt0) ads_mobile_sdk.td3.a(result, false)
            result
        } catch (t: Throwable) {
            info.b(t)
            when (t) {
                is CancelledException -> throw t
                else -> {
                    info.a(t)
                    // TimeoutCancellationException is a subclass of CancellationException, so it
                    // must be tested first or it would be wrapped as dt0.
                    when (t) {
                        is TimeoutCancellationException -> throw ads_mobile_sdk.ev0(t)
                        is CancellationException -> throw ads_mobile_sdk.dt0(t)
                        is ads_mobile_sdk.au0 -> throw t
                        else -> throw ads_mobile_sdk.it0(t)
                    }
                }
            }
        }
    }
}

/**
 * Returns m's result, or null after passing tag and the exception to host. A null return cannot be
 * told apart from m itself returning null. Throwables that are not Exceptions propagate.
 */
internal suspend fun doCatching(
    host: InvokeHost,
    tag: String,
    m: ads_mobile_sdk.m22,
): Any? {
    return try {
        m.invoke()
    } catch (e: Exception) {
        (host as ads_mobile_sdk.yc3).a(tag, e)
        null
    }
}

internal suspend fun VolumeSource.attachVolumeSignals(
    view: ads_mobile_sdk.zw0,
    pf: ads_mobile_sdk.a2,
    holder: ads_mobile_sdk.tf0,
) {
    // audioState() is read separately for muted and for volume. Both values are stored as strings
    // under the "volume" key.
    val collector = view.a
    val props = JsonPayload()
    props.put("app_muted", audioState().muted.toString())
    props.put("app_volume", audioState().volume.toString())
    collector.a(props, "volume")
    view.b = holder
    if (pf.c0) {
        // requireNonNull throws when the view has no context. The added child is wrap-sized,
        // pinned top-centre, and brought to the front so it draws above its siblings.
        val dw = ads_mobile_sdk.v83(Objects.requireNonNull(view.context))
        val lp = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
        )
        view.addView(dw, lp)
        view.bringChildToFront(dw)
    }
}

/**
 * The support check runs on every access. The holder is built on the first access and reused from
 * TypedHolder.instance afterwards.
 */
internal inline val shellReferenceDi: TypedHolder get() {
    if (!WebFeatures.profiles.isSupported()) throw WebFeatures.unsupported()
    return TypedHolder.instance ?: TypedHolder(
        23,
        ProfileModule.provider.getProfileStore(),
    ).also { TypedHolder.instance = it }
}

internal fun ScaledNumericValue.scaledValue(percent: Float, multiplier: Float, offset: Float) =
    getScale(percent) * multiplier + offset

internal fun sumWithOffset(o: Int, b: Int, c: Int) = OffsetHelper.sizeOf(o) + b + c

/**
 * Integer division truncates toward zero: value 17, start 2, step 5, base 1 gives 15/5+1 = 4. A
 * step of 0 throws ArithmeticException.
 */
internal fun stepIndex(value: Int, start: Int, step: Int, base: Int): Int {
    return (value - start) / step + base
}

/**
 * The multiplication is done before the division: value 7, numerator 3, denominator 2, offset 1
 * gives 21/2+1 = 11, which is then raised to minimum if smaller.
 */
internal fun scaledAtLeast(value: Int, numerator: Int, denominator: Int, offset: Int, minimum: Int): Int {
    return Math.max(value * numerator / denominator + offset, minimum)
}

/**
 * Narrows to Int and checks the value survives the round trip: 2147483648L narrows to -2147483648,
 * which differs, so this throws.
 */
internal fun Long.toIntExact(): Int {
    val result = toInt()
    if (this != result.toLong()) throw ArithmeticException()
    return result
}

internal inline fun concat(a: String, b: String) = a + b

internal inline fun concat(a: String, b: String, c: String) = a + b + c

/**
 * Mutates the receiver and returns all of its contents, including anything appended before this
 * call.
 */
internal inline fun StringBuilder.concat(a: String, b: String): String {
    append(a.intern())
    append(b)
    return toString()
}

internal inline fun StringBuilder.concat(a: String): String {
    append(a.intern())
    return toString()
}

internal inline fun startBuilder(value: Int, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

internal inline fun startBuilder(prefix: String, suffix: String, note: String): StringBuilder {
    return StringBuilder(prefix).append(suffix).append(note)
}

/**
 * The returned builder holds only message, and e is not appended to it.
 */
internal inline fun log(message: String, e: Throwable): StringBuilder {
    com.ironsource.q9.d().a(e)
    return StringBuilder(message)
}

internal fun com.ironsource.ac.logIds(into: MutableSet<Any?>) {
    into.add(b())
}

/**
 * enrichmentProcessor is used as the log tag. The message is prefix, ssp and adId joined with no
 * separator.
 */
internal fun logInfo(
    prefix: String,
    ssp: String,
    adId: String,
    enrichmentProcessor: String,
) {
    Logger.i(enrichmentProcessor, StringBuilder(prefix).append(ssp).append(adId).toString())
}

internal inline fun logDebug(
    name: String,
    message: String,
    notificationLabel: String,
    notificationId: String,
    type: String,
) {
    ads_mobile_sdk.mt0.b(
        StringBuilder(name).append(message).append(notificationLabel).append(notificationId).append(type)
            .toString(),
    )
}

internal fun addPair(first: String, second: String, into: ArrayList<Pair<String, String>>) {
    into.add(Pair(first, second))
}

internal inline fun Any?.isNotNil() = this != null

internal fun joinWithBuilder(first: String, second: String, third: String): String {
    return StringBuilder(first).append(second).append(third).toString()
}
