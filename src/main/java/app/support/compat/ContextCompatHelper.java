/*
 * Static helpers: one loads a color state list through ContextCompat, and the other loads a
 * drawable through AppCompat's ResourceManagerInternal singleton, each for the given context and
 * resource id.
 */
package app.support.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

public final class ContextCompatHelper {

  public static ColorStateList getColorStateList(Context context, int colorStateListId) {
    return androidx.core.content.ContextCompat.getColorStateList(context, colorStateListId);
  }

  public static Drawable getDrawable(Context context, int drawableId) {
    return ResourceManagerInternal.get().getDrawable(context, drawableId);
  }
}
