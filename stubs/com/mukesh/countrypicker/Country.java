// Stand-in for CountryPicker (com.mukesh:country-picker-android, served only by JitPack, not here): the members the app calls.
package com.mukesh.countrypicker;

/** A country: ISO 3166 code, English name, international dialling code ("+49") and flag drawable (0: none here). */
public class Country {
    private final String code;
    private final String name;
    private final String dialCode;
    private final int flag;

    public Country(String code, String name, String dialCode, int flag) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
        this.flag = flag;
    }

    public String getCode() { return code; }

    public String getName() { return name; }

    public String getDialCode() { return dialCode; }

    public int getFlag() { return flag; }
}
