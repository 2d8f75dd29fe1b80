/*
 * Front end for creating or fetching ViewModels from a store, handing the work to
 * ViewModelProviderCore. The constructors work out a store, a factory and default creation extras.
 * When the owner implements HasDefaultViewModelProviderFactory, the factory and extras come from
 * the owner; otherwise FallbackViewModelFactory and NullResultFunction are used. getViewModel keys
 * each request by a fixed prefix plus the class's qualified name, so requests for the same class
 * use the same key.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider$Companion;
import androidx.lifecycle.ViewModelProvider$Factory;

public final class ViewModelHelper {

    public static final ViewModelProvider$Companion companion = new ViewModelProvider$Companion(null);
    public final ViewModelProviderCore impl;

    public ViewModelHelper(ViewModelStore store,
            ViewModelProvider$Factory factory) {
        this(store, factory, NullResultFunction.INSTANCE);
    }


    public ViewModelHelper(ViewModelStore store,
            ViewModelProvider$Factory factory, CreationExtras defaultCreationExtras) {
        this.impl = new ViewModelProviderCore(store, factory, defaultCreationExtras);
    }


    public ViewModelHelper(ViewModelStoreOwner owner) {
        // The factory and the extras are each taken from the owner only if it implements
        // HasDefaultViewModelProviderFactory.
        this(owner.getViewModelStore(),
                owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
                        : FallbackViewModelFactory.INSTANCE,
                owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : NullResultFunction.INSTANCE
       );
    }


    public ViewModelHelper(ViewModelStoreOwner owner,
            ViewModelProvider$Factory factory) {
        // An explicit factory replaces the owner's, but the creation extras still come from the
        // owner when it offers them.
        this(owner.getViewModelStore(), factory,
                owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : NullResultFunction.INSTANCE);
    }

    public final ViewModel getViewModel(KClassContract modelClass) {
        String qualifiedName = ((ClassReference) modelClass).getQualifiedName();
        // Local and anonymous classes have no qualified name, so they are rejected through
        // BindingErrors.fail, and null is returned if that call returns.
        if (qualifiedName != null) {
            return this.impl.getViewModel(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        }
        BindingErrors.fail("Local and anonymous classes can not be ViewModels");
        return null;
    }


}
