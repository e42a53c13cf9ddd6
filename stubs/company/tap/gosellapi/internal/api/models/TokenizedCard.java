// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.internal.api.models;

/** A card as the gateway keeps it: never the full number, only its first six and last four digits. */
public class TokenizedCard {
    private final String id;
    private final String object = "card";
    private final String firstSix;
    private final String lastFour;
    private final String fingerprint;
    private final String funding;
    private final String name;
    private final String address;
    private final int expirationMonth;
    private final int expirationYear;

    public TokenizedCard(String id, String firstSix, String lastFour, String funding, String name, int expirationMonth, int expirationYear) {
        this.id = id;
        this.firstSix = firstSix;
        this.lastFour = lastFour;
        // The fingerprint is built here from the first six and last four digits, so cards that
        // share those digits share a fingerprint. The real SDK takes it from the gateway's reply.
        this.fingerprint = "fp_" + firstSix + lastFour;
        this.funding = funding;
        this.name = name;
        this.address = null;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
    }

    public String getId() { return id; }

    public String getObject() { return object; }

    public String getFirstSix() { return firstSix; }

    public String getLastFour() { return lastFour; }

    public String getFingerprint() { return fingerprint; }

    public String getFunding() { return funding; }

    public String getName() { return name; }

    public String getAddress() { return address; }

    public int getExpirationMonth() { return expirationMonth; }

    public int getExpirationYear() { return expirationYear; }
}
