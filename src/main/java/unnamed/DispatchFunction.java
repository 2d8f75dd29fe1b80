/*
 * The kind fixed at construction decides what invoke does: the stored target is cast to the type
 * that branch expects, and obj is the argument it acts on. Kinds 0 to 14 cover collection-element
 * rendering, a channel helper, updates to a colour picker, download dialog, pack grid, icon pack
 * picker, icon editor and photo crop screen, a Retrofit build, binding typed values to a
 * ProtoWriter, a work-status helper and texture list updates. Any other kind runs the default
 * branch, which writes three values to a StateWriter. Most branches return UnitResult.INSTANCE,
 * some return a computed value and a few return null. A target or argument of the wrong type fails
 * with ClassCastException at the cast.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.StatusRunnable;

import com.android.customization.picker.dialog.DownloadDialogFragment;
import com.galnerel.edit.studio.HomeActivity;
import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.IconConfig;
import com.galnerel.edit.studio.bean.SubConfigs;
import com.galnerel.edit.studio.fragment.IconPackSelectFragment;
import com.galnerel.edit.studio.fragment.TextureBottomSheetFragment;
import com.welrovan.photocrop.PhotoCropActivity;
import com.lib.liveeffect.PictureEffectSettingActivity;
import com.lib.liveeffect.views.ColorGradientPickerLayout;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.channels.BroadcastKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.MutableStateFlow;

import newer.galaxya.launcher.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// One callback class shared by several call sites; kind selects the behaviour.
public final class DispatchFunction implements CallbackHandler {
    /**
     * Selects the branch in invoke; values outside 0 to 14 run the default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; its runtime type must match the cast that branch performs.
     */
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // An element that is the collection itself is shown as a marker, so the collection
                // is not rendered inside its own string; other elements go through String.valueOf,
                // which turns null into "null".
                return obj == ((BaseCollection) this.target) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                // Passes the channel and the Throwable argument to BroadcastKt.a and returns its
                // result.
                return BroadcastKt.a((ReceiveChannel) this.target, (Throwable) obj);
            case 2: {
                ColorGradientPickerLayout layout = (ColorGradientPickerLayout) this.target;
                // Unboxing: a null argument throws NullPointerException here.
                int color = (Integer) obj;
                ColorOption colorOption = layout.colorOption;
                // Only the second colour slot is replaced, and the swatch is rebuilt from that
                // same slot, so colors must hold at least two entries.
                colorOption.colors[1] = color;
                ColorPickerBinding binding = layout.binding;
                binding.previewImage.setImageDrawable(new ColorSwatchDrawable(layout.getResources(), colorOption.colors[1], 0));
                layout.refreshPreview();
                return UnitResult.INSTANCE;
            }
            case 3: {
                LiveStateHolder holder = (LiveStateHolder) this.target;
                // Copies the packed long into a new PackedSize instead of passing the argument
                // object through, so the holder gets a fresh instance.
                long packed = ((PackedSize) obj).packed;
                holder.setValue(new PackedSize(packed));
                return UnitResult.INSTANCE;
            }
            case 4: {
                DownloadDialogFragment fragment = (DownloadDialogFragment) this.target;
                // Branches on the ordinal of the new download state: 0 stops the indeterminate
                // animation, 1 shows full progress, 2 also sets the action button text, 3 closes
                // through j, and any other ordinal is reported as unexpected and returns null.
                switch (((DownloadState) obj).ordinal()) {
                    case 0: {
                        fragment.binding.progressBar.setIndeterminate(false);
                        TextView statusView = fragment.binding.statusView;
                        DownloadViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            // If this helper ever returned, throw null would raise
                            // NullPointerException, so the path ends either way when viewModel is
                            // unset.
                            ObjectUtils.throwUninitialized("viewModel");
                            throw null;
                        }
                        // The status text comes from the view model's current button text
                        // resource, not from the state passed in.
                        statusView.setText(viewModel.getButtonTextRes());
                        break;
                    }
                    case 1: {
                        // Pins both the bar and the percent label to 100 for this state.
                        fragment.binding.progressBar.setProgress(100);
                        fragment.binding.progressPercentView.setText("100%");
                        TextView statusView = fragment.binding.statusView;
                        DownloadViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ObjectUtils.throwUninitialized("viewModel");
                            throw null;
                        }
                        statusView.setText(viewModel.getButtonTextRes());
                        break;
                    }
                    case 2: {
                        TextView statusView = fragment.binding.statusView;
                        DownloadViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            ObjectUtils.throwUninitialized("viewModel");
                            throw null;
                        }
                        statusView.setText(viewModel.getButtonTextRes());
                        TextView actionView = fragment.binding.actionView;
                        DownloadViewModel currentViewModel = fragment.viewModel;
                        if (currentViewModel == null) {
                            ObjectUtils.throwUninitialized("viewModel");
                            throw null;
                        }
                        // Reads the status from the view model's state flow instead of using the
                        // argument.
                        DownloadState status = (DownloadState) currentViewModel.status.getValue();
                        // Branch index of the current status, -1 when there is none.
                        int branch = status != null ? DownloadStateMappings.$SwitchMap$unnamed$DownloadState[status.ordinal()] : -1;
                        // Mapping branch 1 shows Retry; any other branch, including -1 for no
                        // status, shows Cancel.
                        actionView.setText(branch == 1 ? R.string.download_dialog_retry : R.string.download_dialog_cancel);
                        break;
                    }
                    case 3:
                        // Calls the fragment's j with both flags false and updates no views.
                        fragment.j(false, false);
                        break;
                    default:
                        // The helper reports the unexpected ordinal, and this branch returns null
                        // instead of UnitResult.
                        BindingChecks.unexpectedBranch();
                        return null;
                }
                return UnitResult.INSTANCE;
            }
            case 5: {
                HomeActivity homeActivity = (HomeActivity) this.target;
                List list = (List) obj;
                String[] names = HomeActivity.packNames;
                RecyclerView.Adapter adapter = homeActivity.getBinding().packList.getAdapter();
                PackGridAdapter itemListAdapter = null;
                // Any other adapter type, or no adapter at all, skips the update without error.
                if (adapter instanceof PackGridAdapter) {
                    itemListAdapter = (PackGridAdapter) adapter;
                }
                if (itemListAdapter != null) {
                    // The adapter keeps the received list object itself and redraws every row. The
                    // layout params must be ConstraintLayout params; the vertical bias is 0.5 for an
                    // empty list and 0.0 otherwise.
                    itemListAdapter.items = list;
                    itemListAdapter.notifyDataSetChanged();
                    ViewGroup.LayoutParams layoutParams = homeActivity.getBinding().anchorView.getLayoutParams();
                    ((ConstraintLayout.LayoutParams) layoutParams).verticalBias = list.isEmpty() ? 0.5f : 0.0f;
                }
                return UnitResult.INSTANCE;
            }
            case 6: {
                IconPackSelectFragment iconPackSelectFragment = (IconPackSelectFragment) this.target;
                IconPackItem iconPackInfo = (IconPackItem) obj;
                kotlin.jvm.functions.Function1 listener = iconPackSelectFragment.callback;
                if (listener == null) {
                    ObjectUtils.throwUninitialized("onItemSelectListener");
                    throw null;
                }
                // The listener runs before the toast and before dismiss(). An unset listener
                // throws before either of them.
                listener.invoke(iconPackInfo);
                // The toast text uses the item's toString.
                Toast.makeText(iconPackSelectFragment.requireContext(), "Selected: " + iconPackInfo, Toast.LENGTH_SHORT).show();
                iconPackSelectFragment.dismiss();
                return UnitResult.INSTANCE;
            }
            case 7: {
                MainActivity mainActivity = (MainActivity) this.target;
                AppEntry appEntry = (AppEntry) obj;
                int requestCode = MainActivity.DEFAULT_TAB;
                MutableStateFlow iconPacksFlow = mainActivity.iconPacksFlow;
                MutableStateFlow configFlow = mainActivity.configFlow;
                // Maps component strings to lists of keys; only the first key in a list is used.
                HashMap map = ((IconStudioState) mainActivity.getMapState().getValue()).getMap();
                ComponentName componentName = appEntry.componentName;
                // Looks up by ComponentName.toString(), so the map's keys must use that same
                // format.
                List keys = (List) map.get(componentName.toString());
                String key;
                if (keys != null) {
                    key = (String) CollectionsKt.firstOrNull(keys);
                } else {
                    key = null;
                }
                // A missing list, an empty list, a null first key or an empty key all fall back to
                // a key built from the package name, "_" and the class name.
                if (key == null || key.length() == 0) {
                    key = CommonUtils.joinThree(componentName.getPackageName(), "_", componentName.getClassName());
                }
                Iterator iterator = ((Iterable) iconPacksFlow.getValue()).iterator();
                Object subConfigs;
                // Linear search for the first SubConfigs whose key equals the chosen key;
                // subConfigs is null when none matches or the list is empty.
                do {
                    if (!iterator.hasNext()) {
                        subConfigs = null;
                        break;
                    }
                    subConfigs = iterator.next();
                } while (!ObjectUtils.equals(((SubConfigs) subConfigs).getKey(), key));
                IconConfig value = (IconConfig) configFlow.getValue();
                // Stores a deep copy of the current config on the activity before configFlow
                // changes below, or null when there is no config.
                mainActivity.iconConfig = value != null ? value.deepCopy() : null;
                // An unknown key gets a new SubConfigs with file name sub_configs_ plus the key
                // plus .json, appended to a copy of the current list, and that copy is published
                // to the flow.
                if (subConfigs == null) {
                    subConfigs = new SubConfigs(key, "sub_configs_" + key + ".json");
                    ArrayList configsList = new ArrayList();
                    configsList.addAll((Collection) iconPacksFlow.getValue());
                    configsList.add(subConfigs);
                    iconPacksFlow.setValue(configsList);
                    Object current = configFlow.getValue();
                    configFlow.setValue(current);
                } else {
                    // A known key loads its stored config by configName and the sub config's file
                    // name; if that yields null, a deep copy of the current config is used
                    // instead.
                    IconConfig loadConfig = ZipEntryGuard.loadConfig(mainActivity, mainActivity.configName, ((SubConfigs) subConfigs).getName());
                    if (loadConfig == null) {
                        loadConfig = value != null ? value.deepCopy() : null;
                    }
                    configFlow.setValue(loadConfig);
                }
                // In both paths the selection and preview are set only after configFlow has its
                // new value.
                mainActivity.selectedIconFlow.setValue(subConfigs);
                mainActivity.previewFlow.setValue(appEntry);
                // 0 is View.VISIBLE and 8 is View.GONE: the content panel is shown and the options
                // layout hidden.
                mainActivity.getBinding().contentPanel.setVisibility(0);
                mainActivity.getBinding().optionsLayout.setVisibility(8);
                return UnitResult.INSTANCE;
            }
            case 8: {
                Activity photoCropActivity = (PhotoCropActivity) this.target;
                Uri uri = (Uri) obj;
                int requestCode = PhotoCropActivity.REQUEST_CODE;
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; the Uri goes out as a
                // Parcelable extra under selected_crop_photo_path, and a null Uri cancels.
                if (uri != null) {
                    photoCropActivity.setResult(-1, new Intent().putExtra("selected_crop_photo_path", uri));
                } else {
                    photoCropActivity.setResult(0);
                }
                // Finishes in both cases, and only after the result has been set.
                photoCropActivity.finish();
                return UnitResult.INSTANCE;
            }
            case 9: {
                ColorPickerClickListener colorPickerClickListener = (ColorPickerClickListener) this.target;
                ColorOption colorOption = (ColorOption) obj;
                // The listener's holder exposes its activity, which must be a
                // PictureEffectSettingActivity or the cast throws.
                PictureEffectSettingActivity pictureEffectSettingActivity = (PictureEffectSettingActivity) colorPickerClickListener.holder.activity;
                pictureEffectSettingActivity.currentStroke = colorOption;
                // Applies the new stroke at once; this branch returns null rather than UnitResult.
                pictureEffectSettingActivity.applyChanges();
                return null;
            }
            case 10: {
                SparseArrayBase sparseArrayBase = (SparseArrayBase) this.target;
                int index = (Integer) obj;
                // Builds "label: value" for one index, e.g. label "x" and value 3 give "x: 3"; the
                // index must be valid for both labels and valueAt.
                return sparseArrayBase.labels[index] + ": " + sparseArrayBase.valueAt(index).getValue();
            }
            case 11: {
                HttpClient httpClient = (HttpClient) this.target;
                String baseUrl = (String) obj;
                // A new Retrofit instance with Gson conversion is built on every call; Retrofit
                // throws IllegalArgumentException for a base URL it cannot accept.
                return new Retrofit.Builder().client(httpClient).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
            }
            case 12: {
                FieldSet fieldSet = (FieldSet) this.target;
                ProtoWriter protoWriter = (ProtoWriter) obj;
                // Binding indices are 1-based: indices 1 through argCount are visited and slot 0
                // is never read, so each array needs argCount + 1 entries; argCount 0 or below
                // binds nothing.
                int argCount = fieldSet.argCount;
                if (1 <= argCount) {
                    int index = 1;
                    while (true) {
                        // Type codes: 1 binds null, 2 a long, 3 a double, 4 text, 5 a blob; any
                        // other code binds nothing for that index.
                        int type = fieldSet.types[index];
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 3) {
                                    if (type != 4) {
                                        if (type == 5) {
                                            byte[] blob = fieldSet.blobValues[index];
                                            // A null blob for a type 5 slot reports an error and
                                            // stops at once, leaving later indices unbound and
                                            // returning null.
                                            if (blob == null) {
                                                BindingErrors.reportMissing("Required value was null.");
                                                return null;
                                            }
                                            protoWriter.bindBlob(index, blob);
                                        }
                                    } else {
                                        String text = fieldSet.stringValues[index];
                                        // A null string for a type 4 slot is handled the same way:
                                        // report, stop, return null.
                                        if (text == null) {
                                            BindingErrors.reportMissing("Required value was null.");
                                            return null;
                                        }
                                        protoWriter.bindText(index, text);
                                    }
                                } else {
                                    protoWriter.bindDouble(index, fieldSet.doubleValues[index]);
                                }
                            } else {
                                protoWriter.bindLong(index, fieldSet.longValues[index]);
                            }
                        } else {
                            protoWriter.bindNull(index);
                        }
                        // Testing before incrementing ends exactly at argCount, e.g. argCount 3
                        // visits 1, 2, 3, and the index never steps past it even at
                        // Integer.MAX_VALUE.
                        if (index == argCount) {
                            break;
                        }
                        index++;
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 13:
                // Delegates to StatusRunnable.c with the stored list and the WorkDatabase
                // argument, returning its result.
                return StatusRunnable.c((List) this.target, (WorkDatabase) obj);
            case 14: {
                TextureBottomSheetFragment textureBottomSheetFragment = (TextureBottomSheetFragment) this.target;
                List list = (List) obj;
                Objects.toString(list);
                BottomSheetItemAdapter textureAdapter = textureBottomSheetFragment.adapter;
                List textures = textureBottomSheetFragment.textures;
                // Submits a new combined list of the existing textures followed by the received
                // ones; the fragment's textures field itself is left unchanged.
                textureAdapter.submitList(CollectionsKt.plus(textures, (Iterable) list));
                return UnitResult.INSTANCE;
            }
            // Runs for every kind other than 0 to 14.
            default: {
                ValueTriple valueTriple = (ValueTriple) this.target;
                StateWriter stateWriter = (StateWriter) obj;
                // Writes the three values in order under the keys first, second and third.
                StateWriter.write(stateWriter, "first", valueTriple.first.get());
                StateWriter.write(stateWriter, "second", valueTriple.second.get());
                StateWriter.write(stateWriter, "third", valueTriple.third.get());
                return UnitResult.INSTANCE;
            }
        }
    }

    public DispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
