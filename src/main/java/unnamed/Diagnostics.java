/*
 * One class serves many unrelated interfaces: the int kind and the payload object set at
 * construction decide which methods make sense. Each interface method casts payload to the type it
 * needs, so calling a method on an instance built for another kind throws ClassCastException. The
 * constructors set kind 15 for spring animation specs, 2 for fling settings, 18 for a view
 * overlay, 22 for a binding target, 13 for a UserManager, 20 for an inflated TextView, and 9 for a
 * ThreadLocal tag; other ints passed alone get an AtomicReference lock. lock and clear share that
 * AtomicReference, and setTagForAll writes into the ThreadLocal payload of every registered tree.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.UserManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lanneto.H5game.game.Tacit;
import com.lanneto.H5game.game.Tower;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.videoclip.VideoClipActivity;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import newer.galaxya.launcher.R;

public class Diagnostics implements PatternMatcher, BindableQuery, BackCallback, ViewCommand, ScrollListener, ChannelSource, AnimationSpecProvider, GeometryOps, VectorizedSpec, ActionCallback, ConnectionFailureListener {
    /**
     * Picks the branch in advance and flush, and records which payload type the other methods may
     * cast to.
     */
    public final int kind;
    /**
     * Holds whatever object the chosen kind works on; it is never replaced after construction.
     */
    public final Object payload;

    public Diagnostics(float valuePx, float velocityPxPerSecond, VectorValue shiftStartValue) {
        this.kind = 15;
        AnimationSpecProvider spec;
        // With a shift start value the spring animates the vector directly; without one, a scalar
        // SpringFloatSpec built with 0.01f as its third argument is wrapped in SpringSpecs so it
        // can still serve as the provider.
        if (shiftStartValue != null) {
            spec = new VectorSpringSpec(valuePx, velocityPxPerSecond, shiftStartValue);
        } else {
            SpringSpecs sideSpec = new SpringSpecs();
            sideSpec.spec = new SpringFloatSpec(valuePx, velocityPxPerSecond, 0.01f);
            spec = sideSpec;
        }
        // Both branches end in a HolderState, which interpolate, extrapolate, blend, measure and
        // isReady later cast payload back to.
        HolderState handler = new HolderState(spec);
        this.payload = handler;
    }

    public Diagnostics(ScalePolicy scaleHost) {
        this.kind = 2;
        // Friction is read from FlingDefaults once, so a later change to that static does not
        // reach configs already built.
        float f = FlingDefaults.friction;
        FlingConfig quality = new FlingConfig();
        quality.friction = f;
        // The coefficient grows linearly with screen density: a density of 2.0 gives 2 × 386.0878
        // × 160 × 0.84 ≈ 103780.4.
        float pref = scaleHost.getDensity();

        float scale = PhysicsConstants.value;
        // Earth's gravity in inches/s², scaled to pixels at 160 dpi
        quality.coefficient = (pref * 386.0878f * 160.0f * 0.84f);
        this.payload = quality;
    }

    public static void logDebug(Object... message) {
        for (Diagnostics tree : DiagnosticsRegistry.trees) {
            tree.getClass();
            logDebug(Arrays.copyOf(message, message.length));
        }
    }

    public static void logInfo(Object... message) {
        for (Diagnostics tree : DiagnosticsRegistry.trees) {
            tree.getClass();
            logInfo(Arrays.copyOf(message, message.length));
        }
    }

    public static void logWarn(Object... message) {
        for (Diagnostics tree : DiagnosticsRegistry.trees) {
            tree.getClass();
            logWarn(Arrays.copyOf(message, message.length));
        }
    }

    public static void logError(Object... message) {
        for (Diagnostics tree : DiagnosticsRegistry.trees) {
            tree.getClass();
            logError(Arrays.copyOf(message, message.length));
        }
    }

    public static void logVerbose(Object... message) {
        for (Diagnostics tree : DiagnosticsRegistry.trees) {
            tree.getClass();
            logVerbose(Arrays.copyOf(message, message.length));
        }
    }

    /**
     * Inflates the child text layout with no parent and without attaching it, then wraps the root
     * TextView as kind 20; a null root is reported to ErrorReporter as "rootView" and null is
     * returned.
     */
    public static Diagnostics inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.widget_sdk_custom_widget_text_view_child, null, false);
        if (inflate != null) {
            return new Diagnostics(20, (TextView) inflate);
        }
        ErrorReporter.reportNull("rootView");
        return null;
    }

    /**
     * Kind 0 instance whose payload is whatever SpecFactory.create builds from the int's vector
     * form.
     */
    public static Diagnostics ofValue(int velocityValue) {
        return new Diagnostics(0, SpecFactory.create(ValueVectors.fromInt(velocityValue)));
    }

    public Diagnostics(ViewGroup viewGroup) {
        this.kind = 18;
        this.payload = viewGroup.getOverlay();
    }

    public Diagnostics(BindingTarget target) {
        this.kind = 22;
        int ignored = IntHolder.value;
        this.payload = target;
    }

    /**
     * "user" is the UserManager service name, so the cast matches what the platform returns for
     * it.
     */
    public Diagnostics(Context context) {
        this.kind = 13;
        this.payload = (UserManager) context.getSystemService("user");
    }

    /**
     * Kind 9 gets a ThreadLocal, which setTagForAll relies on; every other kind gets an empty
     * AtomicReference, which lock and clear rely on.
     */
    public Diagnostics(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.payload = new ThreadLocal();
                return;
            default:
                this.payload = new AtomicReference<Object>(null);
                return;
        }
    }

    public Diagnostics(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public static void logFatal(Object... message) {
        for (Diagnostics tree : DiagnosticsRegistry.trees) {
            tree.getClass();
            logFatal(Arrays.copyOf(message, message.length));
        }
    }

    public static void logTrace(Object... message) {
        for (Diagnostics tree : DiagnosticsRegistry.trees) {
            tree.getClass();
            logTrace(Arrays.copyOf(message, message.length));
        }
    }

    @Override
    public void writeTo(ArgumentBinder binder) {
        // The payload must be a BoundQuery whose argTypes, longArgs, doubleArgs, stringArgs and
        // blobArgs arrays are indexed by the same position.
        BoundQuery unknownFieldSetLite = (BoundQuery) this.payload;
        int i = unknownFieldSetLite.argTypes.length;
        // Position 0 is never bound; argTypes of length 3 binds positions 1 and 2, using the same
        // index in the binder and in the value arrays.
        for (int i2 = 1; i2 < i; i2++) {
            // Type codes: 1 is long, 2 is double, 3 is string, 4 is blob and 5 is null; any other
            // code, 0 included, leaves that position unbound.
            int i3 = unknownFieldSetLite.argTypes[i2];
            if (i3 == 1) {
                binder.bindLong(i2, unknownFieldSetLite.longArgs[i2]);
            } else if (i3 == 2) {
                binder.bindDouble(i2, unknownFieldSetLite.doubleArgs[i2]);
            } else if (i3 == 3) {
                String value = unknownFieldSetLite.stringArgs[i2];
                // getClass throws NullPointerException here if a slot marked as a string holds
                // null, so null never reaches bindString; the blob branch does the same for bytes.
                value.getClass();
                binder.bindString(i2, value);
            } else if (i3 == 4) {
                byte[] bytes = unknownFieldSetLite.blobArgs[i2];
                bytes.getClass();
                binder.bindBlob(i2, bytes);
            } else if (i3 == 5) {
                binder.bindNull(i2);
            }
        }
    }

    @Override
    public boolean isReady() {
        ((HolderState) this.payload).getClass();
        // The result is false for every instance; the cast above only checks that payload is a
        // HolderState.
        return false;
    }

    /**
     * The string is ignored; a DeferredActionRunner of mode 21 wrapping this instance is posted to
     * the ThemeApplyActivity's UI thread.
     */
    @Override
    public void back(String str) {
        ((ThemeApplyActivity) this.payload).runOnUiThread(new DeferredActionRunner(21, this));
    }

    @Override
    public boolean advance(View view) {
        boolean z = true;
        switch (this.kind) {
            case 5:
                // When behavior.w rejects the view, nothing moves and false is returned.
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.payload;
                boolean canSwipe = behavior.w(view);
                if (canSwipe) {
                    // Slide the view off screen in its dismiss direction and hide it
                    WeakHashMap weakHashMap = ViewTagStore.tags;
                    // Layout direction 1 is right-to-left.
                    boolean z2 = view.getLayoutDirection() == 1;

                    int i = behavior.d;
                    // The view moves left when d is 0 in a right-to-left layout or 1 in a
                    // left-to-right one, and right otherwise; for example, width 300, d 0 and
                    // right-to-left give offsetLeftAndRight(-300).
                    boolean z3 = (i == 0 && z2) || (i == 1 && !z2);
                    int width = view.getWidth();
                    if (z3) width = -width;
                    view.offsetLeftAndRight(width);
                    view.setAlpha(0.0f);
                } else {
                    z = false;
                }
                return z;

            default:
                // The next index comes from the view argument, but the page change goes to the
                // pager stored as the HolderState target, and only while its r flag is set; true
                // is returned either way.
                ViewPager2 viewPager2 = (ViewPager2) view;
                HolderState idGenerator = (HolderState) this.payload;
                int currentItem = viewPager2.getCurrentItem() + 1;
                if (((ViewPager2) idGenerator.target).r) {
                   ((ViewPager2) idGenerator.target).d(currentItem, true);
                }
                return true;
        }
    }

    /**
     * Kind 6 fires the Tacit callback, and every other kind fires the Tower callback.
     */
    @Override
    public void flush() {
        switch (this.kind) {
            case 6:
                Tacit shuffleSongsAction = (Tacit) this.payload;
                shuffleSongsAction.onCallback();
                return;
            default:
                Tower topTracksAction = (Tower) this.payload;
                topTracksAction.onCallback();
                return;
        }
    }

    /**
     * interpolate, extrapolate, blend and measure each hand their arguments unchanged to the
     * HolderState payload.
     */
    @Override
    public VectorValue interpolate(long j, VectorValue twoWayFloatAnimationSpec, VectorValue size, VectorValue twoDimensionFloatFollower) {
        return ((HolderState) this.payload).interpolate(j, twoWayFloatAnimationSpec, size, twoDimensionFloatFollower);
    }

    /**
     * This count includes slot 0, which writeTo skips, so it is one more than the number of
     * positions that can be bound.
     */
    @Override
    public int getFieldCount() {
        return ((BoundQuery) this.payload).argTypes.length;
    }

    /**
     * The index is ignored; every call returns the same payload as a FloatSpec.
     */
    @Override
    public FloatSpec get(int i) {
        return (FloatSpec) this.payload;
    }

    @Override
    public FileChannel getChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.payload;
        // getStatSize returns -1 when the descriptor is not a regular file; in that case the
        // descriptor is closed, BindingErrors.fail gets a message naming it, and null is returned.
        if (parcelFileDescriptor.getStatSize() != -1) {
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        BindingErrors.fail("Not a file: " + parcelFileDescriptor);
        return null;
    }

    /**
     * Builds a SplitIterator from this matcher, the splitter and the input sequence.
     */
    @Override
    public Iterator matchAll(TextSplitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence);
    }

    @Override
    public VectorValue extrapolate(long j, VectorValue twoWayFloatAnimationSpec, VectorValue size, VectorValue twoDimensionFloatFollower) {
        return ((HolderState) this.payload).extrapolate(j, twoWayFloatAnimationSpec, size, twoDimensionFloatFollower);
    }

    @Override
    public VectorValue blend(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        return ((HolderState) this.payload).blend(initialValue, targetValue, initialVelocity);
    }

    /**
     * The SQL text of the BoundQuery payload serves as the name.
     */
    @Override
    public String getName() {
        return ((BoundQuery) this.payload).sql;
    }

    @Override
    public long measure(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        return ((HolderState) this.payload).measure(initialValue, targetValue, initialVelocity);
    }

    /**
     * Passes the failure result unchanged to the ApiConnectionHelper payload.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((ApiConnectionHelper) this.payload).onConnectionFailed(connectionResult);
    }

    // Spin until this instance holds the lock
    public void lock() {
        // compareAndSet(null, this) succeeds only while the reference is empty, so other callers
        // busy-wait until clear() sets it back to null; a second lock() on the holding thread also
        // spins until some caller clears it.
        do {
        } while (!((AtomicReference) this.payload).compareAndSet(null, this));
    }

    /**
     * The exception is not inspected; an ActivityRunnable of mode 0 is posted to the activity's UI
     * thread.
     */
    public void onError(Exception exc) {
        VideoClipActivity videoClipActivity = (VideoClipActivity) this.payload;
        videoClipActivity.runOnUiThread(new ActivityRunnable(videoClipActivity, 0));
    }

    /**
     * The progress value is carried to the UI thread inside a ProgressRunnable.
     */
    public void onProgress(double d) {
        VideoClipActivity videoClipActivity = (VideoClipActivity) this.payload;
        videoClipActivity.runOnUiThread(new ProgressRunnable(videoClipActivity, d));
    }

    /**
     * Ignores this instance and sets the tag on every registered tree; each tree's payload must be
     * a ThreadLocal, and each value is seen only by the calling thread.
     */
    public void setTagForAll(String str) {
        // A null tag throws NullPointerException here, before any tree is touched.
        str.getClass();
        for (Diagnostics tree : DiagnosticsRegistry.trees) {
            ((ThreadLocal) tree.payload).set(str);
        }
    }

    /**
     * Releases the lock taken by lock(); no check is made that the caller holds it.
     */
    public void clear() {
        ((AtomicReference) this.payload).set(null);
    }

}
