/*
 * Maps an integer kind, fixed at construction, to one component and returns it from get(). Kinds 0
 * to 22 each pick a branch, and any other value falls to ExperimentConfig. Most branches construct
 * a new object on every call, while kinds 8 and 10 read an existing instance property. Kind 7
 * assembles a fourteen-entry read-only list of ReflectedMethod lookups, kind 14 a new channel,
 * kind 15 a JSON converter with a Bundle adapter factory, and kind 21 a fixed version string.
 */
package unnamed

import ads_mobile_sdk.AdLoadCoordinator
import ads_mobile_sdk.AdapterRegistry
import ads_mobile_sdk.BuildInfo
import ads_mobile_sdk.DefaultErrorHandler
import ads_mobile_sdk.ExperimentConfig
import ads_mobile_sdk.FormatPolicy
import ads_mobile_sdk.GestureCollector
import ads_mobile_sdk.MediationRegistry
import ads_mobile_sdk.ReflectedMethod
import ads_mobile_sdk.ReportingKit
import ads_mobile_sdk.SignalCollector
import ads_mobile_sdk.SystemTimeSource
import ads_mobile_sdk.TaskQueue
import ads_mobile_sdk.UpdateBroker
import android.app.Activity
import android.content.Context
import android.net.NetworkCapabilities
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import kotlinx.coroutines.channels.Channel

/**
 * The kind is the only state, so repeated get() calls on one factory always take the same branch.
 */
class ComponentFactory(
    val kind: Int,
) : InstanceProvider<Any> {

    /**
     * The result is typed Any, so a caller must cast it to the type its kind produces; for
     * example, kind 7 returns a list and kind 21 a String.
     */
    override fun get(): Any = when (kind) {
        0 -> EventDispatcher()
        1 -> AdLoadCoordinator()
        2 -> RequestTracker()
        3 -> AdapterRegistry()
        4 -> FormatPolicy()
        5 -> GestureCollector()
        6 -> MetricsCollector()
        7 -> {
            // Each ReflectedMethod takes two opaque strings followed by zero or more Class
            // objects. Numeric types are passed as boxed wrapper classes through javaObjectType
            // rather than as primitives.
            val contextLookup = ReflectedMethod(
                "4cXuGIr2pjo9BMPpi7YRH8bCx0DZXYKafERIq8GQ1daKXpLqCnzz6j6+gP8SN1by",
                "3spmSrdzqb7pG3VXnTXOw1qP1aq2EUAlu01Q0PXO00M=",
                Context::class.java,
            )
            val plainLookup = ReflectedMethod(
                "E4r/iNfIPL5Cigrcz1Ndlb27eYC4SZUeKKebXEqZtQBl5w+RAr9aOLN+WAinoxZx",
                "VIOG30MSyrZGRExKyq80IM0B3S34nVZZGq2eriOw7zA=",
            )
            val networkLookup = ReflectedMethod(
                "+/d7gIvbguagmLkey/0il+BSVtw01dUkvQ7hE+VVtNobETkQZKm96h10rOo7+pys",
                "XaIU/OdVjAIW9PtvYtqiCUBtB8OlYoD0ROoq1PHrcDY=",
                NetworkCapabilities::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
            )
            val stringLookup = ReflectedMethod(
                "fvghngrBhC/JZomnAMWYvVkNzPW5NMDjG/fxVd8cC3lbPnV63JlYEcIz2mWUw2G7",
                "nwNevQAjPFBH0MPQBBdtY4b+PcSJrQYSDTGLZ3VQOkE=",
                String::class.java,
            )
            val viewActivityLookup = ReflectedMethod(
                "C9IP1Fnc/yoCrTFxX5A/roQ9YJQknV6lnQTOxShZCZRHMD1LwH643iQ2bnv59AiK",
                "amT9NAJwZJH4jd0Ek82bgmOuZiKqCX2oAL3qzRVrgJA=",
                View::class.java,
                Activity::class.java,
            )
            val metricsViewLookup = ReflectedMethod(
                "Xx+dJNYX/dbcPfb2UAWZYjOBDNUUQFy+NbxbfJA+CMql0XQWtnrMMMH07ywNeRA7",
                "GlOqfWAOyD8b1P+JC74Q3eye5oYKLFfiCocRBKZni5M=",
                DisplayMetrics::class.java,
                View::class.java,
            )
            // These eight lookups are kept in a separate array and copied in after the six named
            // ones, so their order here becomes positions 6 to 13 of the list.
            val remainingLookups = arrayOf(
                ReflectedMethod(
                    "vEidulcEb6NsBZ+KfcRhjo0yNBMuJiUDVW7iCiJOZez3qMp2uCY02GdL8xB4q08Q",
                    "fO2MdBCgpNxqULZr3dr/2k43Sa8oWxSdRk4lg2lNJdg=",
                    Array<Long>::class.java,
                    Int::class.javaObjectType,
                ),
                ReflectedMethod(
                    "PMOICj0dNnqQcMEqiY2iWHt1FPzvIGNCxd1vszUX+PN18Ep3G0z/1EwNvJm5PC8w",
                    "UfiQQwujA1eDhBYDkP/sTswdvS8DfgxR95noI1XOkKo=",
                ),
                ReflectedMethod(
                    "X8pDVhOfWHPgq/s+CdpactS16gi0nlxjX/L2YE1hHPrzUR+G4r0YRmElGf6Ahvlf",
                    "VHy5czUXH67eV4LLU7Q+3vmFwIt/RWddOsc01MEQyK8=",
                    Context::class.java,
                    Int::class.javaObjectType,
                ),
                ReflectedMethod(
                    "cteT+rqNEwg3HyEmxRVPAOVwicDmuNB5UDoEjQ3vdK0FXnD9CgDvRth4Xntj4oEj",
                    "XugZpUzCAWwf9yXHQiVTJxyJBX30AzKknq/SgbbnSIw=",
                    Int::class.javaObjectType,
                    Context::class.java,
                    Boolean::class.javaObjectType,
                ),
                ReflectedMethod(
                    "jsfk9HMo0yedmjDTHD+hMwyGQaMki63ygSYX4jIH/yP6uBy2aQXqKMiKD8vwGhLp",
                    "A4ZQEmgufpl2gsu77BxngtX9fHNo5+TS7VHtkXbidxY=",
                    Context::class.java,
                ),
                ReflectedMethod(
                    "8YQJC7VQmHxD7/GZ9k2gRV2VQIfdqQADGHzJT60d+8bYK16p+udHBIwFU8hSvW/e",
                    "on9QsfrKuyWXki38EEwustvkSoK9JjNPx4HvoQn3V+c=",
                    Context::class.java,
                ),
                ReflectedMethod(
                    "Cw5RXZSMI26nw/30vHkKZXhCVSbeu7r1v/PP3NXFsYfYjaZrqhQGj6OxdejSlrC9",
                    "2sii5amj0RPRjj8JmAv2EuC/gfERRRXkZLJ91BUqhqM=",
                    MotionEvent::class.java,
                    DisplayMetrics::class.java,
                ),
                ReflectedMethod(
                    "AK6ST2KxyBSP1PBiUGTwuvJe3J+f290byaKYwMmvvNt+SHBWDHg0rP+RYwCf3lGo",
                    "+oUaclTOUDANSF48EqXQ7RccmwakuvNdSgDlm2HE/oQ=",
                    MotionEvent::class.java,
                    DisplayMetrics::class.java,
                ),
            )
            // Six lookups listed one by one, followed by the remaining eight.
            val lookups = arrayOfNulls<Any>(14)
            lookups[0] = contextLookup
            lookups[1] = plainLookup
            lookups[2] = networkLookup
            lookups[3] = stringLookup
            lookups[4] = viewActivityLookup
            lookups[5] = metricsViewLookup
            // Copies all eight entries into indices 6 to 13. The lookups array must hold at least
            // 14 slots and remainingLookups at least 8, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(remainingLookups, 0, lookups, 6, 8)
            // All 14 slots are assigned above before the array is wrapped with the same size of
            // 14.
            val list = ReadOnlyList.fromArray(14, lookups)
            ProvisionChecks.checkProvided(list)
            list
        }
        // Kinds 8 and 10 return whatever the class's instance property holds instead of
        // constructing an object.
        8 -> DefaultErrorHandler.instance
        9 -> KeyValueCache()
        10 -> SystemTimeSource.instance
        11 -> FeatureFlags()
        12 -> HostLifecycle()
        13 -> MediationRegistry()
        // Channel with default capacity is a rendezvous channel in kotlinx.coroutines, so each
        // send suspends until a receiver takes the element. Separate get() calls yield separate
        // channels.
        14 -> {
            val channel = Channel<Any>()
            ProvisionChecks.checkProvided(channel)
            channel
        }
        15 -> {
            // The Bundle adapter factory is added to the builder before build(), so it is part of
            // the configuration the returned converter is built from.
            val builder = JsonConverterBuilder()
            builder.addTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
            builder.build()
        }
        16 -> PreferenceStore()
        17 -> SignalCollector()
        18 -> TaskQueue()
        19 -> CallbackRegistry()
        20 -> UpdateBroker()
        21 -> {
            // Reads the build info holder before handing out the version string.
            BuildInfo.current
            "1.2.1"
        }
        // Kind 22 is the last explicit case; every other value, negatives included, reaches the
        // else branch and yields a new ExperimentConfig, so an unknown kind never throws here.
        22 -> ReportingKit()
        else -> ExperimentConfig()
    }
}
