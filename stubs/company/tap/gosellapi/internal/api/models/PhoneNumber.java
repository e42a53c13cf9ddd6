// Stand-in for the Tap goSell SDK (company.tap.gosellapi, served by no registry here): the members the app calls.
package company.tap.gosellapi.internal.api.models;

public class PhoneNumber {
    private final String countryCode;
    private final String number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    public String getCountryCode() { return countryCode; }

    public String getNumber() { return number; }
}
