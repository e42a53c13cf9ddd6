package app.res.styles;

/**
 * Holds a resource ID.
 */
public final class StyleResIds {
  public static final int resourceId;

  static {
    // Assigned in a static block, so switch case labels cannot use it.
    resourceId = 2131886225;
  }
}
