// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.open.buttons;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The SDK's pay button: a label with a padlock icon. A session bound to it through
 * SDKSession.setButtonView starts when it is clicked.
 */
public class PayButtonView extends LinearLayout {

    private final TabAnimatedActionButton payButton;
    private final ImageView securityIconView;
    private int enabledTextColor;
    private int disabledTextColor;

    public PayButtonView(Context context) {
        this(context, null);
    }

    public PayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        securityIconView = new ImageView(context);
        securityIconView.setImageResource(android.R.drawable.ic_lock_lock);
        payButton = new TabAnimatedActionButton(context);
        payButton.setText("Pay");
        addView(securityIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(payButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public TabAnimatedActionButton getPayButton() {
        return payButton;
    }

    public ImageView getSecurityIconView() {
        return securityIconView;
    }

    public void setupFontTypeFace(Typeface typeface) {
        payButton.setTypeface(typeface);
    }

    public void setupTextColor(int enabledColor, int disabledColor) {
        enabledTextColor = enabledColor;
        disabledTextColor = disabledColor;
        payButton.setTextColor(isEnabled() ? enabledColor : disabledColor);
    }

    public void setBackgroundSelector(int resourceId) {
        payButton.setBackgroundResource(resourceId);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        payButton.setEnabled(enabled);
        if (enabledTextColor != 0 || disabledTextColor != 0) {
            payButton.setTextColor(enabled ? enabledTextColor : disabledTextColor);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        payButton.setOnClickListener(listener);
    }
}
