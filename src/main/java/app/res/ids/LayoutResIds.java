package app.res.ids;

/**
 * Holds a resource ID.
 */
public final class LayoutResIds {
  public static final int resourceId;

  static {
    // Not a compile-time constant, so callers read it at run time.
    resourceId = 2131296803;
  }
}
