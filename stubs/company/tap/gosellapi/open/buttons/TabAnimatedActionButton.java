// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.open.buttons;

import android.content.Context;
import android.widget.Button;

/** The pay button's label part; its text size is given in whole scaled pixels. */
public class TabAnimatedActionButton extends Button {

    public TabAnimatedActionButton(Context context) {
        super(context);
    }

    public void setTextSize(int size) {
        super.setTextSize(size);
    }
}
