// Stand-in for CountryPicker (com.mukesh:country-picker-android, served only by JitPack, not here): the members the app calls.
package com.mukesh.countrypicker;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
