/*
 * Wraps an AnimationTarget so that running this task resumes that target's animation.
 */
package unnamed;

public final class AnimationResumer implements Task2 {
    public final AnimationTarget animation;
    public AnimationResumer(AnimationTarget animationTarget) {
        this.animation = animationTarget;
    }

    @Override
    public final void run() {
        this.animation.resumeAnimation();
    }
}
