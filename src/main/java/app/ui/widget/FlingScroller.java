/*
 * Computes scroll positions over time in two modes. startScroll eases a fixed offset through an
 * interpolator, while fling derives a distance and duration from a release velocity and follows a
 * precomputed deceleration spline. Both entry points fill the shared start, final, duration and
 * startTime fields and clear finished. The caller then polls computeScrollOffset each frame and
 * reads currX and currY. With flywheel on, a fling started during a running motion gains that
 * motion's velocity.
 */
package app.ui.widget;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 支持startScroll与fling两种模式的滚动计算器。
 */

public class FlingScroller {
    //====================Scroller相关属性
    //运行模式，0表示通过startScroll方法运行，1则表示通过fling方法运行
    public int mode;
    //证明是否已经结束
    public boolean finished = true;
    //插值器，为空时使用ViscousInterpolator
    public final Interpolator interpolator;

    //=================用于fling时计算惯性滚动时属性
    public int startX;
    public int startY;
    public int finalX;
    public int finalY;
    public int duration;
    public float velocity;
    public long startTime;
    public int distance;
    public float currVelocity;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public float deltaX;
    public float deltaY;
    public float durationReciprocal; //保存的是1/duration.的值提前处理
    public float flingFriction;
    public float splineDistance;
    public int currX;
    public int currY;
    public float decelerationForce;
    public final float pixelsPerInch;
    /**
     * This evaluates to about 2.358, so fling duration grows with velocity to the power 1/(rate-1)
     * and distance with velocity to the power rate/(rate-1).
     */
    public static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    public boolean flywheel;
    private static final float INFLEXION = 0.35f;
    private static final float START_TENSION = 0.5f;

    // Fling mode
    private static final int FLING_MODE = 1;
    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        if (interpolator == null) {
            this.interpolator = new ViscousInterpolator();
        } else {
            this.interpolator = interpolator;
        }
        // Multiplying density by 160 gives the screen's pixels per inch, so the fling physics
        // scale with screen density.
        pixelsPerInch = context.getResources().getDisplayMetrics().density * 160.0f;
        flingFriction = ViewConfiguration.getScrollFriction();
        float physicalCoeff = pixelsPerInch * 386.0878f;
        decelerationForce = flingFriction * physicalCoeff;
        this.flywheel = flywheel;

        splineDistance = physicalCoeff * 0.84f;
    }

    /**
     * Returns true while the motion is live, including the call that reaches the end and snaps to
     * finalX and finalY, and false on every call after that, so callers keep redrawing until it
     * returns false.
     */
    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        }
        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
        if (timePassed < duration) {
            switch (mode) {
                case 0:
                    // Example: with duration 250, durationReciprocal is 0.004, so at 125 ms the
                    // input is 0.5 and the interpolated fraction scales deltaX and deltaY.
                    float x = interpolator.getInterpolation(timePassed * durationReciprocal);
                    currX = startX + Math.round(x * deltaX);
                    currY = startY + Math.round(x * deltaY);
                    break;
                case FLING_MODE:
                    // The spline is sampled at 101 points: t = 0.255 gives index 25, and
                    // distanceCoef is interpolated linearly between SPLINE_POSITION[25] and [26],
                    // with the slope between them as velocityCoef.
                    final float t = (float) timePassed / duration;
                    final int index = (int) (NB_SAMPLES * t);
                    float distanceCoef = 1.f;
                    float velocityCoef = 0.f;
                    if (index < NB_SAMPLES) {
                        final float tInf = (float) index / NB_SAMPLES;
                        final float tSup = (float) (index + 1) / NB_SAMPLES;
                        final float dInf = SPLINE_POSITION[index];
                        final float dSup = SPLINE_POSITION[index + 1];
                        velocityCoef = (dSup - dInf) / (tSup - tInf);
                        distanceCoef = dInf + (t - tInf) * velocityCoef;
                    }
                    // The slope of the normalized curve times distance over duration, scaled by
                    // 1000 into pixels per second; flywheel reads this value.
                    currVelocity = velocityCoef * distance / duration * 1000.0f;
                    currX = startX + Math.round(distanceCoef * (finalX - startX));
                    // Pin to minX <= currX <= maxX
                    currX = Math.min(currX, maxX);
                    currX = Math.max(currX, minX);
                    currY = startY + Math.round(distanceCoef * (finalY - startY));
                    // Pin to minY <= currY <= maxY
                    currY = Math.min(currY, maxY);
                    currY = Math.max(currY, minY);
                    if (currX == finalX && currY == finalY) {
                        finished = true;
                    }
                    break;
            }
        } else {
            // Past the duration the position snaps exactly to the end, so rounding never leaves it
            // a pixel short.
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        return true;
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, 250);
    }

    /**
     * dx and dy are offsets from the start, not end coordinates. A duration of 0 makes the next
     * poll jump straight to the end, because no elapsed time is below it.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = 0;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        durationReciprocal = 1.0f / this.duration;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Flywheel applies only while a previous motion is unfinished. In fling mode its velocity
        // comes from the last poll; otherwise it is estimated by decelerating the stored velocity
        // over the elapsed time.
        if (flywheel && !finished) {
            float currVelocity = mode == FLING_MODE ? this.currVelocity :
                    velocity - decelerationForce * (int) (AnimationUtils.currentAnimationTimeMillis() - startTime) / 2000.0f;

            // The old direction is the unit vector from start to final. If those two points
            // coincide, the division gives NaN, no sign test matches, and no boost is added.
            float totalDistance = (float) Math.hypot(finalX - this.startX, finalY - this.startY);
            float xVelocity = (finalX - this.startX) / totalDistance;
            float yVelocity = (finalY - this.startY) / totalDistance;
            float gyroVelocityX  =  xVelocity * currVelocity;
            float gyroVelocityY  =  yVelocity * currVelocity;

            // The velocities add only when both axes point the same way as the old motion, so a
            // reversed fling starts fresh.
            if (Math.signum(velocityX) == Math.signum(gyroVelocityX) &&

                    Math. signum(velocityY) == Math.signum(gyroVelocityY)) {
                velocityX = (int) (velocityX + gyroVelocityX);

                velocityY = (int) (velocityY + gyroVelocityY);
            }

        }

        //开始进行惯性滑行的相关计算
        mode = FLING_MODE;
        finished = false;
        float velocity = (float) Math.hypot(velocityX, velocityY);
        this.velocity = velocity;
        //计算滑行的持续时间
        duration = (int) (1000 * Math.exp(getSplineDeceleration(velocity) / (decelerationRate - 1.0)));
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        //x、y轴方向的速度比，用于使得x、y轴方向的速度取值
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        double flingDistance = splineDistance * flingFriction * Math.exp(decelerationRate / (decelerationRate - 1.0) * getSplineDeceleration(velocity));
        //滑行的总距离（x+y）
        distance = (int) (flingDistance * Math.signum(velocity));
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        //x轴方向滑行的总距离
        finalX = startX + (int) Math.round(coeffX * flingDistance);
        // End points are clamped to the bounds, which need min <= max. The duration is not
        // shortened, so a clamped fling covers less ground in the same time.
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);
        //y轴方向滑行的总距离
        finalY = startY + (int) Math.round(coeffY * flingDistance);
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    public final double getSplineDeceleration(float velocity) {
        // Takes the natural log of the velocity relative to the fixed friction and distance
        // constants; the result drives both duration and distance in fling.
        return Math.log(INFLEXION * Math.abs(velocity) / (flingFriction * splineDistance));
    }
    public static float viscousFluid(float x)
    {
        // The input range 0 to 1 is stretched to 0 to 8. Below 1 the curve is x - (1 - e^-x);
        // above 1 it approaches 1 exponentially, starting from 0.36787945, which is the first
        // branch's value at 1, so the two pieces join.
        x *= 8f;
        if (x < 1.0) {
            x -= 1.0f - (float) Math.exp(-x);
        } else {
            float start = 0.36787945f;
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }
    public static class ViscousInterpolator implements Interpolator {
        public static final float viscousFluidNormalize;
        public static final float viscousFluidOffset;

        static {
            // Dividing by viscousFluid(1) rescales the curve so that input 1 maps to 1. The offset
            // works out near 0 and is added only to positive outputs, so input 0 still returns 0.
            viscousFluidNormalize = 1.0f / viscousFluid(1.0f);
            viscousFluidOffset = 1.0f - viscousFluidNormalize * viscousFluid(1.0f);
        }

        @Override
        public float getInterpolation(float input) {
            final float interpolated = viscousFluidNormalize * viscousFluid(input);
            if (interpolated > 0) {
                return interpolated + viscousFluidOffset;
            }
            return interpolated;
        }
    }

    private static final int NB_SAMPLES = 100;
    /**
     * The table has 101 entries so that index + 1 stays in range when index is 99.
     */
    public static final float[] SPLINE_POSITION = new float[NB_SAMPLES + 1];
    public static final float[] SPLINE_TIME = new float[NB_SAMPLES + 1];

    // 预先计算样条曲线的位置表与时间表
    static {
        float x_min = 0.0f;
        float y_min = 0.0f;
        // For each time fraction alpha, the loop bisects for the curve parameter whose cubic gives
        // alpha within 1e-5, then stores the companion cubic at that parameter. x_min and y_min
        // carry over between samples because alpha only grows.
        for (int i = 0; i < NB_SAMPLES; i++) {
            final float alpha = (float) i / NB_SAMPLES;

            float x_max = 1.0f;
            float x, tx, coef;
            while (true) {
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * 0.175f + x * 0.35000002f) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) break;
                if (tx > alpha) x_max = x;
                else x_min = x;
            }
            SPLINE_POSITION[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x;

            float y_max = 1.0f;
            float y, dy;
            while (true) {
                y = y_min + (y_max - y_min) / 2.0f;
                coef = 3.0f * y * (1.0f - y);
                dy = coef * ((1.0f - y) * START_TENSION + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1E-5) break;

                if (dy > alpha) y_max = y;
                else y_min = y;
            }
            SPLINE_TIME[i] = coef * ((1.0f - y) * 0.175f + y * 0.35000002f) + y * y * y;
        }
        // Pins both tables to exactly 1 at the last sample.
        SPLINE_TIME[NB_SAMPLES] = SPLINE_POSITION[NB_SAMPLES] = 1.0f;
    }
}
