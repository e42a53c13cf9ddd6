package app.support.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.z0_2;

/**
 * Static wrappers that keep call sites free of the androidx lookup classes used below.
 */
public final class ContextCompatHelper {

  public static ColorStateList getColorStateList(Context context, int colorStateListId) {
    return androidx.core.content.a_2.d(context, colorStateListId);
  }

  public static Drawable getDrawable(Context context, int drawableId) {
    return z0_2.g().i(context, drawableId);
  }
}
