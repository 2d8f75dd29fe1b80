package unnamed;

/**
 * Told by a game screen that the player has left it while the game was still opening, so the game
 * can stop what it started.
 */
public interface GameCallback {
    void stopGame();
}
