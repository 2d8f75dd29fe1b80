/*
 * Loader manager bound to a LoaderHost. Construction looks up an ErrorCollectingViewModel in the
 * given ModelStore by its class, and toString identifies both this manager and its owner by
 * identity hash.
 */
package unnamed;

public final class HostedLoaderManager extends AbstractLoaderManager {

    public final LoaderHost owner;

    public HostedLoaderManager(LoaderHost owner, ModelStore modelStore) {
        this.owner = owner;
        ErrorCollectingViewModel errorCollectingViewModel =
                (ErrorCollectingViewModel) new ViewModelHelper(
                        modelStore,
                        ErrorCollectingViewModel.defaultBuffer)
                        .getViewModel(PrimitiveKit.forClass(ErrorCollectingViewModel.class));
    }

    @Override
    public final String toString() {
        // Presized to 128 characters; the output has the form LoaderManager{1a2b3c in
        // Outer{4d5e6f}}.
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        LoaderHost owner = this.owner;
        String simpleName = owner.getClass().getSimpleName();
        // Anonymous classes have no simple name; fall back to the part after the last '.'
        if (simpleName.length() <= 0) {
            simpleName = owner.getClass().getName();
            int lastIndexOf = simpleName.lastIndexOf('.');
            if (lastIndexOf > 0) {
                // For a name such as a.b.Outer$1 this keeps Outer$1; a name with no dot, or with a
                // dot only at index 0, is used whole.
                simpleName = simpleName.substring(lastIndexOf + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(owner)));
        sb.append("}}");
        return sb.toString();
    }
}
