/*
 * Callback that turns a transform matrix into a screen-space one, using the adapter's current
 * layout coordinates. It receives a TransformMatrix and changes that matrix's values array in
 * place. It returns the unit instance, whether or not a transform was applied.
 */
package unnamed;

public final class LocalToScreenFunction extends FunctionReferenceBase implements ResultCallback {
    public final TextInputNode adapter;

    public LocalToScreenFunction(TextInputNode localAdapter) {
        // The arity of 1 and the descriptor string are the reference metadata handed to
        // FunctionReferenceBase. They describe a one-argument function.
        super(1, BaseRenderer.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);
        this.adapter = localAdapter;
    }

    @Override // ResultCallback
    public final Object invoke(Object obj) {
        float[] matrix = ((TransformMatrix) obj).values;
        NodeCoordinates focusedRect = (NodeCoordinates) adapter.layoutCoordinates.getValue();
        if (focusedRect != null) {
            // Coordinates that are no longer attached are treated as missing, and the matrix is
            // left unchanged.
            if (!focusedRect.isAttached()) {
                focusedRect = null;
            }
            if (focusedRect != null) {
                focusedRect.transformToScreen(matrix);
            }
        }
        return UnitValue.INSTANCE;
    }
}
