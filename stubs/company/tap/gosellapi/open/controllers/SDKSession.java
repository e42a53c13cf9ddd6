// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.open.controllers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import company.tap.gosellapi.GoSellSDK;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.Response;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.internal.api.models.TokenizedCard;
import company.tap.gosellapi.open.buttons.PayButtonView;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.CardType;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.Customer;
import company.tap.gosellapi.open.models.Receipt;
import company.tap.gosellapi.open.models.TapCurrency;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One payment session: the data of the payment, then start(), which in the real SDK opens its card
 * screen. Here no card screen exists and no gateway is reached: the card the customer "enters" is
 * declined, so no charge, authorization, card save or tokenization succeeds, unless a test first
 * calls {@link #setCardsDeclined(boolean) setCardsDeclined(false)}. The delegates hear the outcome on
 * the main thread, after sessionIsStarting and sessionHasStarted.
 */
public class SDKSession {

    private static volatile boolean cardsDeclined = true;
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final List<SessionDelegate> delegates = new ArrayList<>();
    private boolean dataSourceReady;
    private TransactionMode transactionMode = TransactionMode.PURCHASE;
    private TapCurrency currency;
    private Customer customer;
    private BigDecimal amount = BigDecimal.ZERO;
    private String paymentType = "ALL";
    private String postUrl;
    private String paymentDescription;
    private HashMap<String, String> paymentMetadata = new HashMap<>();
    private String statementDescriptor;
    private boolean userAllowedToSaveCard;
    private boolean requires3DSecure;
    private Receipt receipt;
    private String merchantId;
    private CardType cardType = CardType.ALL;

    /** The stand-in's switch, for tests only: whether the card entered in a session is declined (the default). */
    public static void setCardsDeclined(boolean declined) {
        cardsDeclined = declined;
    }

    public void addSessionDelegate(SessionDelegate delegate) {
        if (!delegates.contains(delegate)) delegates.add(delegate);
    }

    public void instantiatePaymentDataSource() { dataSourceReady = true; }

    public void setTransactionMode(TransactionMode mode) { transactionMode = mode; }

    public void setTransactionCurrency(TapCurrency currency) { this.currency = currency; }

    public void setCustomer(Customer customer) { this.customer = customer; }

    /**
     * The amount is kept but never read, like most settings below. The outcome here rests on
     * setCardsDeclined alone, while the real SDK charges this amount.
     */
    public void setAmount(BigDecimal amount) { this.amount = amount; }

    /**
     * The items are dropped here, as are the taxes, shipping, reference, authorize action and
     * destinations below. The real SDK sends them with the payment request.
     */
    public void setPaymentItems(ArrayList<Object> items) { }

    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }

    public void setTaxes(ArrayList<Object> taxes) { }

    public void setShipping(ArrayList<Object> shipping) { }

    public void setPostURL(String postUrl) { this.postUrl = postUrl; }

    public void setPaymentDescription(String description) { paymentDescription = description; }

    public void setPaymentMetadata(HashMap<String, String> metadata) { paymentMetadata = metadata; }

    public void setPaymentReference(Object reference) { }

    public void setPaymentStatementDescriptor(String descriptor) { statementDescriptor = descriptor; }

    public void isUserAllowedToSaveCard(boolean allowed) { userAllowedToSaveCard = allowed; }

    public void isRequires3DSecure(boolean required) { requires3DSecure = required; }

    public void setReceiptSettings(Receipt receipt) { this.receipt = receipt; }

    public void setAuthorizeAction(Object authorizeAction) { }

    public void setDestination(Object destinations) { }

    public void setMerchantID(String merchantId) { this.merchantId = merchantId; }

    public void setCardType(CardType cardType) { this.cardType = cardType; }

    /** Binds the pay button: a click starts this session. The request code is the SDK's own. */
    public void setButtonView(PayButtonView button, Activity activity, int requestCode) {
        button.setOnClickListener(v -> start(activity));
    }

    public void start(Activity activity) {
        post(() -> {
            for (SessionDelegate d : delegates) d.sessionIsStarting();
            if (!GoSellSDK.isInitialized() || !dataSourceReady || currency == null || customer == null) {
                for (SessionDelegate d : delegates) d.sessionFailedToStart();
                return;
            }
            for (SessionDelegate d : delegates) d.sessionHasStarted();
            finish(!cardsDeclined);
        });
    }

    private void finish(boolean approved) {
        String id = String.valueOf(nextId.getAndIncrement());
        // Every session reports this same card and expiry, whereas the real SDK reports the card
        // the customer entered.
        TokenizedCard card = new TokenizedCard("card_" + id, "424242", "4242", "CREDIT", "", 12, 2030);
        String status = approved ? "CAPTURED" : "DECLINED";
        Response response = approved ? new Response("000", "Captured") : new Response("507", "Declined");
        Charge charge = new Charge("chg_" + id, status, paymentDescription, response, customer, card);
        for (SessionDelegate d : delegates) {
            switch (transactionMode) {
                case TOKENIZE_CARD:
                    if (approved) d.cardTokenizedSuccessfully(new Token("tok_" + id, card));
                    else d.invalidCardDetails();
                    break;
                case SAVE_CARD:
                    if (approved) d.cardSaved(charge);
                    else d.cardSavingFailed(charge);
                    break;
                case AUTHORIZE_CAPTURE:
                    Authorize authorize = new Authorize("auth_" + id, approved ? "AUTHORIZED" : "DECLINED", paymentDescription,
                            response, customer, card, new Authorize.Source("tok_" + id));
                    if (approved) d.authorizationSucceed(authorize);
                    else d.authorizationFailed(authorize);
                    break;
                default:
                    d.paymentInitiated(charge);
                    if (approved) d.paymentSucceed(charge);
                    else d.paymentFailed(charge);
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
