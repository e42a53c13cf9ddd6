/*
 * Static forwarding methods over Compose's SnapshotStateKt. All but mutableStateOfWithDefaults
 * pass their arguments unchanged to a single SnapshotStateKt call and return its result. They
 * cover remembered state, snapshot lists and maps, mutation policies, derived state, snapshot
 * flows and state collected from flows. No state is held in this class.
 */
package app.flow.builders;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ProduceStateScope;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static entry points that forward to the state, policy and flow helpers.
 */
public final class FlowBuildersKt {

  @NotNull
  public static <T> State<T> stateOfDefault(T value, @Nullable Composer config, int mask) {
    // Wraps rememberUpdatedState, so it is called during composition with the current Composer;
    // config and mask are handed over as is.
    return SnapshotStateKt.rememberUpdatedState(value, config, mask);
  }

  @NotNull
  public static <T> androidx.compose.runtime.snapshots.SnapshotStateList<T> createMutableState() {
    // Returns a new, empty SnapshotStateList.
    return SnapshotStateKt.mutableStateListOf();
  }

  @NotNull
  public static <T> androidx.compose.runtime.snapshots.SnapshotStateList<T> stateListOf(@NotNull T... values) {
    return SnapshotStateKt.mutableStateListOf(values);
  }

  @NotNull
  public static <K, V> androidx.compose.runtime.snapshots.SnapshotStateMap<K, V> stateMapOf() {
    return SnapshotStateKt.mutableStateMapOf();
  }

  @NotNull
  public static <T> MutableState<T> mutableStateOf(
      T value, @NotNull SnapshotMutationPolicy<T> policy
  ) {
    return SnapshotStateKt.mutableStateOf(value, policy);
  }

  public static MutableState mutableStateOfWithDefaults(
      Object value, SnapshotMutationPolicy policy, int mask, Object defaults
  ) {
    // Bit 2 of mask replaces the given policy with structural equality. For example, mask 2
    // ignores policy, and mask 0 uses it.
    return SnapshotStateKt.mutableStateOf(value, (mask & 2) != 0 ? SnapshotStateKt.structuralEqualityPolicy() : policy);
  }

  @NotNull
  public static <T> State<T> emitterFlow(@NotNull kotlin.jvm.functions.Function0<? extends T> block) {
    // Wraps derivedStateOf, so block's result is cached and recomputed only when snapshot state it
    // read changes.
    return SnapshotStateKt.derivedStateOf(block);
  }

  public static <R> void runWithSnapshot(
      @NotNull Function1<? super State<?>, kotlin.Unit> onChangeCallback,
      @NotNull Function1<? super State<?>, kotlin.Unit> invalidateCallback,
      @NotNull kotlin.jvm.functions.Function0<? extends R> block
  ) {
    // The first callback goes in as the start callback and the second as the done callback of
    // observeDerivedStateRecalculations. These report derived-state recalculations that happen
    // while block runs.
    SnapshotStateKt.observeDerivedStateRecalculations(onChangeCallback, invalidateCallback, block);
  }

  @NotNull
  public static <T> SnapshotMutationPolicy<T> structuralEqualityPolicy() {
    // Returns neverEqualPolicy, under which every write counts as a change, even when the new
    // value equals the old one.
    return SnapshotStateKt.neverEqualPolicy();
  }

  @NotNull
  public static <T> SnapshotMutationPolicy<T> referentialEqualityPolicy() {
    // Under this policy, two values count as equal only when they are the same instance.
    return SnapshotStateKt.referentialEqualityPolicy();
  }

  @NotNull
  public static <T> SnapshotMutationPolicy<T> snapshotPolicy() {
    // Returns structuralEqualityPolicy, which compares old and new values with equals.
    return SnapshotStateKt.structuralEqualityPolicy();
  }

  @NotNull
  public static <T> kotlinx.coroutines.flow.Flow<T> toFlow(@NotNull kotlin.jvm.functions.Function0<? extends T> block) {
    // snapshotFlow runs block and emits its result again whenever snapshot state it read changes,
    // skipping a result equal to the previous one.
    return SnapshotStateKt.snapshotFlow(block);
  }

  @NotNull
  public static <T> State<T> shareIn(
      @NotNull kotlinx.coroutines.flow.StateFlow<? extends T> source, @Nullable kotlin.coroutines.CoroutineContext scope,
      @Nullable Composer config, int replay, int kind
  ) {
    // The returned State starts from the StateFlow's current value; scope is the CoroutineContext
    // that collection runs in.
    return SnapshotStateKt.collectAsState(source, scope, config, replay, kind);
  }

  @NotNull
  public static <T extends R, R> State<R> stateIn(
      @NotNull kotlinx.coroutines.flow.Flow<? extends T> source, R initialValue,
      @Nullable kotlin.coroutines.CoroutineContext scope, @Nullable Composer config, int replay, int kind
  ) {
    // The returned State holds initialValue until the flow first emits.
    return SnapshotStateKt.collectAsState(source, initialValue, scope, config, replay, kind);
  }

  @NotNull
  public static <T> State<T> produceStateWith(
      T initialValue, @Nullable Object key1, @Nullable Object key2,
      @NotNull kotlin.jvm.functions.Function2<? super ProduceStateScope<T>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> producer,
      @Nullable Composer config, int defaults
  ) {
    // produceState starts producer in a coroutine that is restarted when key1 or key2 changes; the
    // State starts at initialValue.
    return SnapshotStateKt.produceState(
        initialValue, key1, key2, producer, config, defaults
    );
  }

  @NotNull
  public static <T> State<T> derivedStateOf(
      T initialValue,
      @NotNull kotlin.jvm.functions.Function2<? super ProduceStateScope<T>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> producer,
      @Nullable Composer config, int defaults
  ) {
    // Like produceStateWith, but with no keys, so the producer is not restarted by key changes.
    return SnapshotStateKt.produceState(initialValue, producer, config, defaults);
  }
}
