// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.open.controllers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import company.tap.gosellapi.open.enums.AppearanceMode;

/** How the SDK's screens and pay button look; one instance for the process. A colour or size of 0 means "not set". */
public final class ThemeObject {

    private static final ThemeObject INSTANCE = new ThemeObject();

    private AppearanceMode appearanceMode = AppearanceMode.FULLSCREEN_MODE;
    private String sdkLanguage = "en";
    private Typeface headerFont;
    private int headerTextColor;
    private int headerTextSize;
    private int headerBackgroundColor;
    private Typeface cardInputFont;
    private int cardInputTextColor;
    private int cardInputInvalidTextColor;
    private int cardInputPlaceholderTextColor;
    private int saveCardSwitchOffThumbTint;
    private int saveCardSwitchOnThumbTint;
    private int saveCardSwitchOffTrackTint;
    private int saveCardSwitchOnTrackTint;
    private Drawable scanIconDrawable;
    private boolean cardScannerIconVisible;
    private int payButtonResourceId;
    private Typeface payButtonFont;
    private int payButtonDisabledTitleColor;
    private int payButtonEnabledTitleColor;
    private int payButtonTextSize;
    private boolean payButtonLoaderVisible;
    private String payButtonText;
    private boolean payButtonSecurityIconVisible;
    private int dialogTextColor;
    private int dialogTextSize;

    private ThemeObject() {
    }

    public static ThemeObject getInstance() { return INSTANCE; }

    public ThemeObject setAppearanceMode(AppearanceMode mode) { appearanceMode = mode; return this; }

    public AppearanceMode getAppearanceMode() { return appearanceMode; }

    public ThemeObject setSdkLanguage(String language) { sdkLanguage = language; return this; }

    public String getSdkLanguage() { return sdkLanguage; }

    /**
     * Setters with no matching getter, here and below, only store their value. Nothing in this
     * stub reads the header, card input, switch, scanner, loader or dialog settings, unlike the
     * goSell SDK, which styles its payment screens with them.
     */
    public ThemeObject setHeaderFont(Typeface font) { headerFont = font; return this; }

    public ThemeObject setHeaderTextColor(int color) { headerTextColor = color; return this; }

    public ThemeObject setHeaderTextSize(int size) { headerTextSize = size; return this; }

    public ThemeObject setHeaderBackgroundColor(int color) { headerBackgroundColor = color; return this; }

    public ThemeObject setCardInputFont(Typeface font) { cardInputFont = font; return this; }

    public ThemeObject setCardInputTextColor(int color) { cardInputTextColor = color; return this; }

    public ThemeObject setCardInputInvalidTextColor(int color) { cardInputInvalidTextColor = color; return this; }

    public ThemeObject setCardInputPlaceholderTextColor(int color) { cardInputPlaceholderTextColor = color; return this; }

    public ThemeObject setSaveCardSwitchOffThumbTint(int color) { saveCardSwitchOffThumbTint = color; return this; }

    public ThemeObject setSaveCardSwitchOnThumbTint(int color) { saveCardSwitchOnThumbTint = color; return this; }

    public ThemeObject setSaveCardSwitchOffTrackTint(int color) { saveCardSwitchOffTrackTint = color; return this; }

    public ThemeObject setSaveCardSwitchOnTrackTint(int color) { saveCardSwitchOnTrackTint = color; return this; }

    public ThemeObject setScanIconDrawable(Drawable drawable) { scanIconDrawable = drawable; return this; }

    public ThemeObject setCardScannerIconVisible(boolean visible) { cardScannerIconVisible = visible; return this; }

    public ThemeObject setPayButtonResourceId(int resourceId) { payButtonResourceId = resourceId; return this; }

    public int getPayButtonResourceId() { return payButtonResourceId; }

    public ThemeObject setPayButtonFont(Typeface font) { payButtonFont = font; return this; }

    public Typeface getPayButtonFont() { return payButtonFont; }

    public ThemeObject setPayButtonDisabledTitleColor(int color) { payButtonDisabledTitleColor = color; return this; }

    public int getPayButtonDisabledTitleColor() { return payButtonDisabledTitleColor; }

    public ThemeObject setPayButtonEnabledTitleColor(int color) { payButtonEnabledTitleColor = color; return this; }

    public int getPayButtonEnabledTitleColor() { return payButtonEnabledTitleColor; }

    public ThemeObject setPayButtonTextSize(int size) { payButtonTextSize = size; return this; }

    public int getPayButtonTextSize() { return payButtonTextSize; }

    public ThemeObject setPayButtonLoaderVisible(boolean visible) { payButtonLoaderVisible = visible; return this; }

    public ThemeObject setPayButtonText(String text) { payButtonText = text; return this; }

    public String getPayButtonText() { return payButtonText; }

    public ThemeObject setPayButtonSecurityIconVisible(boolean visible) { payButtonSecurityIconVisible = visible; return this; }

    public boolean isPayButtSecurityIconVisible() { return payButtonSecurityIconVisible; }

    public ThemeObject setDialogTextColor(int color) { dialogTextColor = color; return this; }

    public ThemeObject setDialogTextSize(int size) { dialogTextSize = size; return this; }
}
