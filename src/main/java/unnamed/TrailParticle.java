/*
 * Particle that travels a quadratic curve and can form a trail. A leader, one with no parent,
 * builds its own random path, rotation, delays and fade. Each follower in its children list copies
 * those values from the parent and runs the same path a fixed step behind. Followers copy the
 * parent's fields when their own methods run, so the parent must be set up first. The leader
 * counts as finished only when its last follower passes progress 1.1, so the trail leaves the path
 * as one group.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class TrailParticle extends AnimatedParticle {
    /**
     * Followers in trail order. A follower's index sets its lag, and the last entry decides when
     * the leader is finished.
     */
    public final ArrayList<TrailParticle> children = new ArrayList();
    /**
     * Null when this particle leads its own trail.
     */
    public TrailParticle parent;
    /**
     * Followers share the leader's Path and PathMeasure objects rather than copies of them.
     */
    public Path trailPath;
    public PathMeasure trailMeasure;

    public TrailParticle(int[] primary, int[] secondary, int[] tertiary) {
        super(primary, secondary, tertiary);
    }

    @Override
    public final void randomizeX() {
        if (parent != null) {
            startX = parent.startX;
            endX = parent.endX;
        } else if (RANDOM.nextBoolean()) {
            startX = horizontalRange * (-1.0f + RANDOM.nextFloat() / 3.0f);
            endX = horizontalRange * (1.0f - RANDOM.nextFloat() / 2.0f);
        } else {
            startX = horizontalRange * (1.0f - RANDOM.nextFloat() / 3.0f);
            endX = horizontalRange * (-1.0f + RANDOM.nextFloat() / 2.0f);
        }
    }

    @Override
    public final void buildPath() {
        if (parent != null) {
            startY = parent.startY;
            endY = parent.endY;
            trailPath = parent.trailPath;
            trailMeasure = parent.trailMeasure;
            return;
        }
        // The path starts near the top at y -0.9. endY comes from MiscUtils.randomFloat with
        // arguments 0.3 and 0.3.
        startY = -0.9f;
        endY = MiscUtils.randomFloat(RANDOM, 0.3f, 0.3f);
        trailPath = new Path();
        trailPath.moveTo(startX, startY);
        // Control x is measured from 0, not from startX: a random fraction of at most 0.3 of the
        // horizontal span. For example, startX -1, endX 1 and a draw of 0.5 give 0.3.
        float controlX = RANDOM.nextFloat() * (endX - startX) * 0.3f;
        // Two draws are consumed without use to keep the random sequence
        RANDOM.nextFloat();
        RANDOM.nextFloat();
        // Control y is 0.3 to 0.6 of the vertical span. For example, startY -0.9, endY 0.3 and a
        // draw of 0.5 give 0.45 × 1.2 = 0.54.
        float controlY = (0.3f + (RANDOM.nextFloat() * 0.3f)) * (endY - startY);
        trailPath.quadTo(controlX, controlY, endX, endY);
        // The curve is measured as an open path; updatePosition scales its length by progress.
        trailMeasure = new PathMeasure(trailPath, false);
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final void updatePosition() {
        float trailProgress;
        if (parent != null) {
            // Followers lag behind the leader along the same path
            int index = parent.children.indexOf(this);
            // Each follower lags 0.13 more than the one before it. For example, the second
            // follower (index 1) with the leader at 0.5 sits at 0.24. The clamp holds followers at
            // the start until the leader has moved far enough.
            progress = Math.max(0.0f, parent.progress - (0.13f * ((float) (index + 1))));
            float[] pos = new float[2];
            // PathMeasure.getPosTan pins distances to the path length, so a progress above 1 keeps
            // the point at the curve's end.
            parent.trailMeasure.getPosTan(parent.trailMeasure.getLength() * progress, pos, null);
            posX = pos[0];
            posY = pos[1];
        } else {
            float[] pos = new float[2];
            trailMeasure.getPosTan(trailMeasure.getLength() * progress, pos, null);
            posX = pos[0];
            posY = pos[1];
        }
        // initInterpolators sets rotationInterpolator to null, so rotation is left as is here
        // unless something else assigns one.
        if (rotationInterpolator != null) {
            trailProgress = rotationInterpolator.getInterpolation(progress);
            rotation = lerp(startRotation, endRotation, trailProgress);
        }
    }

    @Override
    public final void updateAlpha() {
        float t = progress;
        float phaseInterp;
        // The first 20 percent of progress raises alpha from startAlpha to peakAlpha, and the
        // remaining 80 percent fades it to 0. For example, progress 0.1 is halfway through the
        // rise, and 0.6 is halfway through the fall.
        if (t < 0.2f) {
            phaseInterp = alphaInterpolator.getInterpolation(t / 0.2f);
            alpha = lerp(startAlpha, peakAlpha, phaseInterp);
            return;
        }
        phaseInterp = alphaInterpolator.getInterpolation((t - 0.2f) / 0.8f);
        alpha = lerp(peakAlpha, 0.0f, phaseInterp);
    }

    @Override
    public final boolean isFinished() {
        if (parent != null) {
            return parent.isFinished();
        }
        // A leader with no followers finishes once elapsed exceeds lifetime.
        if (children.isEmpty()) {
            return elapsed > lifetime;
        }
        return ((TrailParticle) children.get(children.size() - 1)).progress > 1.1f;
    }

    @Override
    public final void randomizeSpeed() {
        if (parent != null) {
            // A follower takes the leader's rotation plus 1 and keeps it for the whole flight,
            // since start and end are equal.
            startRotation = parent.startRotation + 1.0f;
            endRotation = startRotation;
            return;
        }
        // Rotation stays fixed for the flight: end equals start.
        startRotation = randomInRange(0.0f, maxRotation);
        endRotation = startRotation;
    }

    @Override
    public final void updateProgress() {
        easedProgress = progressInterpolator.getInterpolation(progress);
    }

    @Override
    public final void initInterpolators() {
        // One LinearInterpolator instance serves x, y, alpha and scale.
        LinearInterpolator nt = new LinearInterpolator();
        xInterpolator = nt;
        yInterpolator = nt;
        rotationInterpolator = null;
        alphaInterpolator = nt;
        scaleInterpolator = nt;
        // Progress alone is eased, through a CubicBezierInterpolator built with 0.125 and 1.0.
        progressInterpolator = new CubicBezierInterpolator(0.125f, 1.0f);
    }

    @Override
    public final void initDelays() {
        if (parent != null) {
            minDelay = parent.minDelay;
            maxDelay = parent.maxDelay;
            return;
        }
        // Leader delay bounds are 2000 and 4000, and followers copy them.
        minDelay = 2000;
        maxDelay = 4000;
    }

    @Override
    public final void randomizeFade() {
        if (parent != null) {
            startAlpha = parent.startAlpha;
            peakAlpha = parent.peakAlpha;
            return;
        }
        startAlpha = RandomUtils.nextFloatBetween(RANDOM, 0.2f, 0.3f);
        // The upper bound for peakAlpha follows startAlpha. For example, a startAlpha of 0.25
        // passes 0.3 and 0.45 to nextFloatBetween.
        peakAlpha = RandomUtils.nextFloatBetween(RANDOM, 0.3f, startAlpha + 0.2f);
    }

    @Override
    public final void resetTime() {
        time = 0.0f;
    }
}
