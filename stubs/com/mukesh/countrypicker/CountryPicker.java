// Stand-in for CountryPicker (com.mukesh:country-picker-android, served only by JitPack, not here): the members the app calls.
package com.mukesh.countrypicker;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user pick a country from every ISO 3166 region (names in English, dialling codes from
 * libphonenumber) in a list dialog, and tells the listener of the choice.
 */
public class CountryPicker {

    private final Context context;
    private final OnCountryPickerListener listener;
    private final List<Country> countries = new ArrayList<>();

    private CountryPicker(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        for (String code : Locale.getISOCountries()) {
            int dialCode = phoneNumberUtil.getCountryCodeForRegion(code);
            String name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            countries.add(new Country(code, name, dialCode == 0 ? "" : "+" + dialCode, 0));
        }
        Collections.sort(countries, (a, b) -> a.getName().compareTo(b.getName()));
    }

    public List<Country> getAllCountries() {
        return countries;
    }

    /** The country of an ISO 3166 code, in any case, or null. */
    public Country getCountryByISO(String countryIsoCode) {
        for (Country country : countries) {
            if (country.getCode().equalsIgnoreCase(countryIsoCode)) return country;
        }
        return null;
    }

    public void showDialog(AppCompatActivity activity) {
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) names[i] = countries.get(i).getName();
        // The picker is a plain list dialog of names without flags or a search field here, unlike
        // the library's picker, which shows flags and lets the user filter by name.
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    if (listener != null) listener.onSelectCountry(countries.get(which));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private Context context;
        private OnCountryPickerListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
