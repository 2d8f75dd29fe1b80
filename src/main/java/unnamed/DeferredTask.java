/*
 * Runs one of several unrelated deferred actions, chosen by the integer kind, and returns its
 * result as an Object. Each case casts the payload to the type that case expects. If kind and
 * payload don't match, invoke throws ClassCastException. Kinds 0, 4 and 9 share one pattern: paint
 * a sheet's colour preview from its first hex code, then call BaseRenderer.refresh with the
 * sheet's context. Kind 1 drains the suppliers held by a DeferredListSource. Every unlisted kind
 * falls through to the Worker case.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Color;

import androidx.work.Worker;

import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.fragment.ColorEditBottomSheetFragment;
import com.galnerel.edit.studio.fragment.DecorationBottomSheetFragment;
import com.galnerel.edit.studio.fragment.TextureBottomSheetFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlinx.coroutines.flow.StateFlowKt;

public final class DeferredTask implements KotlinTypeMarkerA {

    /**
     * Set once in the constructor. Only 0 to 9 have their own case; any other value, negative ones
     * included, reaches the default case.
     */
    public final int kind;
    public final Object payload;

    public DeferredTask(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:{
                final ColorEditBottomSheetFragment colorEditBottomSheetFragment = (ColorEditBottomSheetFragment) this.payload;
                // Color.parseColor throws IllegalArgumentException for a string it can't parse,
                // and an empty hex-code list fails on get(0).
                colorEditBottomSheetFragment.getBinding().colorPreview.setBackgroundColor(Color.parseColor(colorEditBottomSheetFragment.getColorItem().getHexCode().get(0)));
                // requireContext throws IllegalStateException when the fragment is not attached.
                // The preview has already been repainted by then.
                final Context requireContext = colorEditBottomSheetFragment.requireContext();
                BaseRenderer.refresh(requireContext);
                return Unit.INSTANCE;
            }
            case 1:{
                final DeferredListSource concurrentRequesters = (DeferredListSource) this.payload;
                final List<KotlinTypeMarkerA> list = (List<KotlinTypeMarkerA>) concurrentRequesters.sources;
                final ArrayList<Object> coroutineScope = new ArrayList<Object>();
                // invoke every pending supplier and collect all of their elements
                for (int i = 0, size = ((Collection) list).size(); i < size; ++i) {
                    CollectionUtils.addAll((Iterable)list.get(i).invoke(), (Collection)coroutineScope);
                }
                // The sources are replaced after draining, so a second invoke returns an empty
                // list and doesn't call the suppliers again.
                concurrentRequesters.sources = EmptyList.INSTANCE;
                // Results keep source order: suppliers yielding [a, b] and [c] give [a, b, c].
                return coroutineScope;
            }
            case 8:{
                final List<ResultEntry> this_copy = ((List<ResultEntry>) this.payload);
                // Only the first entry is converted and the rest are ignored. An empty list
                // throws.
                return this_copy.get(0).toResult();
            }
            case 2:{
                return ArrayUtils.from((IndexedPair) this.payload);
            }
            case 3:{
                return ((ObserverRegistry) this.payload).open(":memory:");
            }
            case 4:{
                final DecorationBottomSheetFragment decorationBottomSheetFragment = (DecorationBottomSheetFragment) this.payload;
                decorationBottomSheetFragment.getBinding().colorPreview.setBackgroundColor(Color.parseColor(decorationBottomSheetFragment.getDecoration().getFill().getHexCode().get(0)));
                final Context requireContext2 = decorationBottomSheetFragment.requireContext();
                BaseRenderer.refresh(requireContext2);
                return Unit.INSTANCE;
            }
            case 5:{
                final DatabaseHandle database = ((InvalidationTracker) this.payload).database;
                // Yields true outside compatibility mode; in compatibility mode, only when the
                // database is open.
                return !database.inCompatibilityMode$room_runtime_release() || database.isOpenInternal();
            }
            case 6:{
                ((CountDownLatch) this.payload).countDown();
                return Unit.INSTANCE;
            }
            case 9:{
                final TextureBottomSheetFragment textureBottomSheetFragment = (TextureBottomSheetFragment) this.payload;
                textureBottomSheetFragment.getBinding().colorPreview.setBackgroundColor(Color.parseColor(textureBottomSheetFragment.getTexture().getFill().getHexCode().get(0)));
                final Context requireContext3 = textureBottomSheetFragment.requireContext();
                BaseRenderer.refresh(requireContext3);
                return Unit.INSTANCE;
            }
            case 7:{
                return StateFlowKt.MutableStateFlow(new IconStudioState((MainActivity) this.payload));
            }
            default: {
                // Reached for any kind not matched above, so the payload must then be a Worker.
                return  ((Worker) this.payload).getForegroundInfo();
            }
        }
    }
}
