package unnamed;

/**
 * A game screen's callback that holds nothing: giving up while the game opens needs no further
 * step, as the screen closes itself.
 */
public final class ContextRef implements GameCallback {
    public final int kind;

    public ContextRef(int kind) {
        this.kind = kind;
    }

    @Override
    public final void stopGame() {
    }
}
