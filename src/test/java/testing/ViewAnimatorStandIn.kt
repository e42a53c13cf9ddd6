package testing

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * The device's ViewAnimator (and so its TextSwitcher), as the framework's own code runs it. Robolectric's
 * ShadowViewAnimator keeps the shown child's index apart from the view's own: TextSwitcher.setText writes the child
 * after the view's own index, which never moved, so from the second text on it wrote the child already shown and then
 * showed the other one, with the text before. Registered for every test in robolectric.properties.
 */
@Implements(ViewAnimator::class)
class ViewAnimatorStandIn : ShadowViewGroup()
