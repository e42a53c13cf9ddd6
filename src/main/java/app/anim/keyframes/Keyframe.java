/*
 * Holds one segment of an animated value: a start and end value, the frames the segment spans, and
 * either one easing interpolator or a separate X and Y pair. getStartProgress and getEndProgress
 * scale the frames into fractions of the composition's length. containsProgress uses those
 * fractions to decide whether an overall progress falls inside this segment. The progress
 * fractions and the unboxed numeric values are computed on first use and then kept in fields whose
 * marker values mean not yet computed.
 */
package app.anim.keyframes;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

  /**
   * May be null; then the start progress is 0 and the end progress is 1.
   */
  private final LottieComposition composition;
  public final float startFrame;
  /**
   * May be null, and getEndProgress then reports 1. It is public and mutable, but a change made
   * after getEndProgress has cached its result does not alter that result.
   */
  public Float endFrame;

  public final T startValue;
  /**
   * Mutable, but getEndValueFloat and getEndValueInt unbox it only once, so later changes are not
   * seen by them.
   */
  public T endValue;

  public final Interpolator interpolator;
  public final Interpolator interpolatorX;
  public final Interpolator interpolatorY;

  public PointF pathStart;
  public PointF pathEnd;

  // Lazily computed caches; the initial values mark "not computed yet".
  private float cachedStartProgress = Float.MIN_VALUE;
  private float cachedEndProgress = Float.MIN_VALUE;
  private float cachedStartFloat = -3987645.8f;
  private float cachedEndFloat = -3987645.8f;
  /**
   * An actual value equal to the marker is simply unboxed again on each call, with the same
   * result.
   */
  private int cachedStartInt = 784923401;
  private int cachedEndInt = 784923401;

  public Keyframe(
      LottieComposition composition,
      T startValue,
      T endValue,
      Interpolator interpolator,
      float startFrame,
      Float endFrame
  ) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorX = null;
    this.interpolatorY = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Uses separate X and Y interpolators, and the single interpolator stays null.
   */
  public Keyframe(
      LottieComposition composition,
      T startValue,
      T endValue,
      Interpolator interpolatorX,
      Interpolator interpolatorY,
      float startFrame,
      Float endFrame
  ) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.interpolatorX = interpolatorX;
    this.interpolatorY = interpolatorY;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  protected Keyframe(LottieComposition /* Nullable */ composition,
      T startValue, T endValue, Interpolator interpolator, Interpolator interpolatorX, Interpolator interpolatorY,
      float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.interpolatorX = interpolatorX;
    this.interpolatorY = interpolatorY;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Builds a constant keyframe with equal start and end values and no composition, so its progress
   * range is 0 to 1 and hasNoInterpolator is true.
   */
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.interpolatorX = null;
    this.interpolatorY = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public boolean containsProgress(float progress) {
    // The range is half open: with start 0.1667 and end 0.6667, progress 0.6667 is outside this
    // keyframe.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  /**
   * Whether no interpolator is set.
   */
  public boolean hasNoInterpolator() {
    return interpolator == null && interpolatorX == null && interpolatorY == null;
  }

  public float getEndProgress() {
    // Without a composition, frames cannot be scaled, so the segment covers the whole 0 to 1
    // range.
    if (composition == null) {
      return 1f;
    }
    if (cachedEndProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        cachedEndProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // For example, with frames 10 to 40, getStartFrame() 0 and getDurationFrames() 60, start is 0.1667 and end is 0.1667 +
        // 30/60 = 0.6667.
        float durationFrames = endFrame - startFrame;
        float durationProgress = durationFrames / composition.getDurationFrames();
        cachedEndProgress = startProgress + durationProgress;
      }
    }

    return cachedEndProgress;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (cachedStartProgress == Float.MIN_VALUE) {
      // Offsets the frame by the composition's first frame and divides by its length: startFrame
      // 30, composition start 10 and 40 frames give (30 - 10) / 40 = 0.5.
      cachedStartProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return cachedStartProgress;
  }

  public float getStartValueFloat() {
    if (cachedStartFloat == -3987645.8f) {
      // The cast and unboxing throw ClassCastException when T is not Float, and
      // NullPointerException when startValue is null.
      cachedStartFloat = (Float) startValue;
    }
    return cachedStartFloat;
  }

  public float getEndValueFloat() {
    if (cachedEndFloat == -3987645.8f) {
      cachedEndFloat = (Float) endValue;
    }
    return cachedEndFloat;
  }

  public int getStartValueInt() {
    if (cachedStartInt == 784923401) {
      // As with the float getters, the cast and unboxing fail when startValue is null or is not an
      // Integer.
      cachedStartInt = (Integer) startValue;
    }
    return cachedStartInt;
  }

  public int getEndValueInt() {
    if (cachedEndInt == 784923401) {
      cachedEndInt = (Integer) endValue;
    }
    return cachedEndInt;
  }

  @Override
  public String toString() {
    // Only the single interpolator is printed; interpolatorX and interpolatorY are not shown.
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }

}
