package app.anim.keyframes;

/**
 * Supplies a value for an animation frame.
 */
public class ValueCallback<T> {
  /**
   * Shared by every getInterpolatedValue call, so getValue must not keep frameInfo, and calls must
   * not overlap.
   */
  private final com.airbnb.lottie.value.LottieFrameInfo<T> keyframeEvaluator = new com.airbnb.lottie.value.LottieFrameInfo<>();
  /**
   * Stays null with the no-argument constructor, so getValue returns null unless overridden.
   */
  protected T value = null;
  private com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?,?> animation;

  public ValueCallback() { }

  public ValueCallback(T value) {
    this.value = value;
  }

  /**
   * Returns the value for the given frame info. By default this is the value
   * passed to the constructor; subclasses may override it.
   *
   * The {@link KeyframeEvaluator} instance is reused between calls.
   */
  public T getValue(com.airbnb.lottie.value.LottieFrameInfo<T> frameInfo) {
    return value;
  }

  public final T getInterpolatedValue(
      float startFrame,
      float endFrame,
      T startValue,
      T endValue,
      float linearKeyframeProgress,
      float interpolatedKeyframeProgress,
      float overallProgress
  ) {
    return getValue(keyframeEvaluator.set(
        startFrame,
        endFrame,
        startValue,
        endValue,
        linearKeyframeProgress,
        interpolatedKeyframeProgress,
        overallProgress
    ));
  }

  public final void setAnimation(com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<?, ?> animation) {
    this.animation = animation;
  }
}
