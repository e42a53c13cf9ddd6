// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi;

import android.content.Context;

/**
 * Holds the merchant keys and the language the sessions run with. A session of a SDK that was never
 * initialised fails to start.
 */
public final class GoSellSDK {

    private static String secretKey;
    private static String appId;
    private static String locale = "en";

    private GoSellSDK() {
    }

    public static void init(Context context, String secretKey, String appId) {
        GoSellSDK.secretKey = secretKey;
        GoSellSDK.appId = appId;
    }

    public static void setLocale(String locale) {
        GoSellSDK.locale = locale;
    }

    public static String getLocale() {
        return locale;
    }

    public static boolean isInitialized() {
        return secretKey != null && appId != null;
    }
}
