// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.open.models;

/** Whether the customer gets a receipt by SMS and by email. */
public class Receipt {
    private final boolean sms;
    private final boolean email;

    public Receipt(boolean sms, boolean email) {
        this.sms = sms;
        this.email = email;
    }

    public boolean isSms() { return sms; }

    public boolean isEmail() { return email; }
}
