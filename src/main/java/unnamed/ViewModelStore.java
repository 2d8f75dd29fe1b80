package unnamed;

import java.util.LinkedHashMap;

public final class ViewModelStore {

    public final LinkedHashMap<String, ViewModel> mMap = new LinkedHashMap<>();

    /**
     *  Clears internal storage and notifies ViewModels that they are no longer used.
     */
    public final void clear() {
        // Notifies each ViewModel in insertion order before the map is emptied.
        for (ViewModel vm : mMap.values()) {
            vm.clear$lifecycle_viewmodel_release();
        }
        mMap.clear();
    }
}
