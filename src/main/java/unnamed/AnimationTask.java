/*
 * Adapts an AnimationTarget to the Task2 interface, so running the task plays that target's
 * animation once per run call.
 */
package unnamed;

public final class AnimationTask implements Task2 {
    public final AnimationTarget target;

    public AnimationTask(AnimationTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.playAnimation();
    }
}
