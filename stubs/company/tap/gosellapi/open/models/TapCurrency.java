// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.open.models;

public class TapCurrency {
    private final String isoCode;

    public TapCurrency(String isoCode) { this.isoCode = isoCode; }

    public String getIsoCode() { return isoCode; }
}
