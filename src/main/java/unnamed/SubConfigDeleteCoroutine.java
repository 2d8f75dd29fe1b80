/*
 * Suspend lambda whose behavior is chosen by caseIndex. Case 0 removes the selected sub-config
 * from a MainActivity's state, rewrites or deletes its JSON files, and restores a pending icon
 * config. Case 1 clears a LiveStateHolder's value. create builds a fresh instance with the same
 * receiver and flag for each run. invoke runs it straight through invokeSuspend, which has no
 * suspension point, and returns Unit.
 */
package unnamed;

import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.IconConfig;
import com.galnerel.edit.studio.bean.SubConfigs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SubConfigDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final int caseIndex;
  public final Object receiver;
  public final boolean saveToFile;

  public SubConfigDeleteCoroutine(Object receiver, boolean saveToFile, Continuation continuation, int caseIndex) {
    super(2, continuation);
    this.caseIndex = caseIndex;
    this.receiver = receiver;
    this.saveToFile = saveToFile;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    switch (this.caseIndex){
      case 0:
        return new SubConfigDeleteCoroutine((MainActivity)this.receiver,this.saveToFile ,continuation,0);
      default:
        return new SubConfigDeleteCoroutine((LiveStateHolder)this.receiver,this.saveToFile,continuation,1);
    }
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    Unit unit = Unit.INSTANCE;
    switch (this.caseIndex){
      case 0:{
	      ((SubConfigDeleteCoroutine)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(unit);
	      return unit;
      }
      default:{
	      ((SubConfigDeleteCoroutine)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(unit);
	      return unit;
      }
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
    Unit unit = Unit.INSTANCE;
    switch (this.caseIndex){
      case 0:{
	      // Propagates a failed resume result before any state or file is touched.
	      ResultKt.throwOnFailure(result);
	      MainActivity m= (MainActivity)receiver;
	      MutableStateFlow mapState = m.getMapState();
	      MutableStateFlow iconPacksFlow = m.iconPacksFlow;
	      StateFlow iconPacks = m.iconPacks;
	      HashMap configMap = ((IconStudioState)mapState.getValue()).configMap;
	      StateFlow selectedIcon = m.selectedIcon;
	      SubConfigs selected = (SubConfigs)selectedIcon.getValue();
	      // With no selection, the key is null and remove(null) only drops a null-keyed entry, if
	      // there is one.
	      String key = selected != null ? selected.getKey() : null;
	      configMap.remove(key);
	      if(saveToFile){
		      String configName=m.configName;
		      List configs=(List)iconPacks.getValue();
		      // requireNonNull throws here if no sub-config is selected or no config is loaded,
		      // before any file is written.
		      SubConfigs subConfigs=(SubConfigs)Objects.requireNonNull(selectedIcon.getValue());
		      IconConfig iconConfig=(IconConfig)Objects.requireNonNull(m.config.getValue());
			File directory = m.getExternalFilesDir(null);
			// Files live under the external files dir at icon_studio/configs/<configName>.
			File file2 = new File(Intrinsics.stringPlus(directory != null ? directory.getAbsolutePath() : null, "/icon_studio/configs"), configName);
			File file = new File(file2, "sub_configs.json");
			// Deleting and recreating the file means writeText starts from an empty file, and
			// mkdirs creates the config folder first if it is missing.
			if (file.exists()) {
				file.delete();
			}
			File parentFile = file.getParentFile();
			if (parentFile != null) {
				parentFile.mkdirs();
			}
			file.createNewFile();
			GsonBuilder jsonBuilder2 = new GsonBuilder();
			jsonBuilder2.setPrettyPrinting();
			FilesKt.writeText(file, jsonBuilder2.create().toJson(configs), Charsets.UTF_8);

	  	// Rewrites the selected sub-config's own file with the current IconConfig, pretty-printed
	  	// like the list above.
	  	File file3 = new File(file2, subConfigs.getName());
			if (file3.exists()) {
				file3.delete();
			}
			file3.createNewFile();
			GsonBuilder jsonBuilder = new GsonBuilder();
			jsonBuilder.setPrettyPrinting();
			FilesKt.writeText(file3, jsonBuilder.create().toJson(iconConfig), Charsets.UTF_8);
	      
	      }else{
		      // A new list is built so the flow receives a different value without the selected
		      // entry, rather than a mutated copy of the old one.
		      ArrayList mutable = new ArrayList();
		      mutable.addAll((Collection)iconPacksFlow.getValue());
		      mutable.remove(selectedIcon.getValue());
		      iconPacksFlow.setValue(mutable);

			String configName=m.configName;
			List configs=(List)iconPacks.getValue();
			SubConfigs subConfigs=(SubConfigs)Objects.requireNonNull(selectedIcon.getValue());
			File directory = m.getExternalFilesDir(null);
			File file2 = new File(Intrinsics.stringPlus(directory != null ? directory.getAbsolutePath() : null, "/icon_studio/configs"), configName);
			File file = new File(file2, "sub_configs.json");
			if (file.exists()) {
				file.delete();
			}
			File parentFile = file.getParentFile();
			if (parentFile != null) {
				parentFile.mkdirs();
			}
			// Writes the list as compact JSON. Unlike the save branch, the sub-config's own file
			// is only deleted and not recreated.
			FilesKt.writeText(file, new Gson().toJson(configs), Charsets.UTF_8);
	  	File file3 = new File(file2, subConfigs.getName());
			if (file3.exists()) {
				file3.delete();
			}
	  	}
	  	// Runs in both branches. A stashed iconConfig is pushed back to configFlow and cleared,
	  	// and the tab resets to 0.
	  	IconConfig iconConfig2=m.iconConfig;
			if (iconConfig2 != null) {
				m.configFlow.setValue(iconConfig2);
	      m.iconConfig=null;
	      m.tabIndex=0;
	      MutableStateFlow previewFlow = m.previewFlow;
	      // First entry that is a default item or already has an icon in the state's icon map.
	      Object found = null;
	      for (Object item : (Iterable)m.uiState.getValue()) {
		      AppEntry uiAppEntry = (AppEntry)item;
		      if ((uiAppEntry.data instanceof DefaultItem) || ((IconStudioState)m.getMapState().getValue()).getIconMap().containsKey(uiAppEntry.id.toString())) {
			      found = item;
			      break;
		      }
	      }
	      // found stays null when no entry matches, which clears the preview before refreshPreview
	      // runs.
	      previewFlow.setValue(found);
	      m.refreshPreview();
			}

	      return unit;
      }
      default: {
        LiveStateHolder liveStateHolder = (LiveStateHolder) this.receiver;
        ResultKt.throwOnFailure(result);
        // Sets the value only when one is present, so an already empty holder is left as it is.
        if ((DelegateSource)liveStateHolder.getValue() != null) {
          liveStateHolder.setValue(null);
        }
        return unit;
      }
    }
    } catch (Throwable thrown) {
      // Rethrows the original throwable unchanged, checked ones included, instead of wrapping it.
      throw rethrow(thrown);
    }
  }

  // Throws any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked, so the compiler accepts throwing checked exceptions here. The method
    // never returns, and its return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
