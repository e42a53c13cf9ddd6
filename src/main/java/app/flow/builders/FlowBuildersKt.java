package app.flow.builders;

import app.flow.builders.b2_2;
import app.flow.builders.i_2;
import app.flow.builders.r0_2;
import app.flow.builders.s1_2;
import app.flow.builders.u1_2;
import app.flow.builders.v1_2;
import app.flow.builders.w1_2;
import app.flow.builders.x1_2;
import app.flow.builders.y1_2;
import app.flow.builders.z0_2;

import functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static entry points that forward to the state, policy and flow helpers.
 */
public final class FlowBuildersKt {

  @NotNull
  public static <T> b2_2<T> stateOfDefault(T value, @Nullable i_2 config, int mask) {
    return y1_2.f(value, config, mask);
  }

  @NotNull
  public static <T> o0.r_2<T> createMutableState() {
    return y1_2.a();
  }

  /**
   * With no arguments, values is an empty array rather than null.
   */
  @NotNull
  public static <T> o0.r_2<T> stateListOf(@NotNull T... values) {
    return y1_2.b(values);
  }

  @NotNull
  public static <K, V> o0.t_2<K, V> stateMapOf() {
    return y1_2.c();
  }

  @NotNull
  public static <T> r0_2<T> mutableStateOf(
      T value, @NotNull s1_2<T> policy
  ) {
    return y1_2.d(value, policy);
  }

  /**
   * Uses raw types, so the result is an unchecked r0_2 that callers must cast.
   */
  public static r0_2 mutableStateOfWithDefaults(
      Object value, s1_2 policy, int mask, Object defaults
  ) {
    return y1_2.e(value, policy, mask, defaults);
  }

  @NotNull
  public static <T> b2_2<T> emitterFlow(@NotNull kotlin.jvm.functions.Function0<? extends T> block) {
    return u1_2.c(block);
  }

  /**
   * Both callbacks have the same type, so the compiler will not catch them being swapped. The
   * order is onChange, then invalidate.
   */
  public static <R> void runWithSnapshot(
      @NotNull Function1<? super b2_2<?>, kotlin.Unit> onChangeCallback,
      @NotNull Function1<? super b2_2<?>, kotlin.Unit> invalidateCallback,
      @NotNull kotlin.jvm.functions.Function0<? extends R> block
  ) {
    u1_2.d(onChangeCallback, invalidateCallback, block);
  }

  @NotNull
  public static <T> s1_2<T> structuralEqualityPolicy() {
    return x1_2.a();
  }

  @NotNull
  public static <T> s1_2<T> referentialEqualityPolicy() {
    return x1_2.b();
  }

  @NotNull
  public static <T> s1_2<T> snapshotPolicy() {
    return x1_2.c();
  }

  @NotNull
  public static <T> kotlinx.coroutines.flow.Flow<T> toFlow(@NotNull kotlin.jvm.functions.Function0<? extends T> block) {
    return w1_2.e(block);
  }

  /**
   * replay and kind are forwarded unchecked; scope and config may be null.
   */
  @NotNull
  public static <T> b2_2<T> shareIn(
      @NotNull kotlinx.coroutines.flow.StateFlow<? extends T> source, @Nullable kotlin.coroutines.CoroutineContext scope,
      @Nullable i_2 config, int replay, int kind
  ) {
    return w1_2.c(source, scope, config, replay, kind);
  }

  /**
   * T extends R lets a source of a subtype feed state typed as its supertype, such as an Integer
   * source with a Number initial value.
   */
  @NotNull
  public static <T extends R, R> b2_2<R> stateIn(
      @NotNull kotlinx.coroutines.flow.Flow<? extends T> source, R initialValue,
      @Nullable kotlin.coroutines.CoroutineContext scope, @Nullable i_2 config, int replay, int kind
  ) {
    return w1_2.b(source, initialValue, scope, config, replay, kind);
  }

  /**
   * Both keys may be null and are passed through unchanged with the producer.
   */
  @NotNull
  public static <T> b2_2<T> produceStateWith(
      T initialValue, @Nullable Object key1, @Nullable Object key2,
      @NotNull kotlin.jvm.functions.Function2<? super z0_2<T>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> producer,
      @Nullable i_2 config, int defaults
  ) {
    return v1_2.b(
        initialValue, key1, key2, producer, config, defaults
    );
  }

  @NotNull
  public static <T> b2_2<T> derivedStateOf(
      T initialValue,
      @NotNull kotlin.jvm.functions.Function2<? super z0_2<T>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> producer,
      @Nullable i_2 config, int defaults
  ) {
    return v1_2.a(initialValue, producer, config, defaults);
  }
}
