/*
 * Handles a tap on one country row by passing that row's stored country to the selection listener
 * held by the host adapter.
 */
package app.chat.bot;

import android.view.View;

import app.chat.model.Country;

public class CountryCodeClickListener implements View.OnClickListener {
    public final PhoneInputCardHolder.CountryAdapter pickerHost;
    public final Country country;

    public CountryCodeClickListener(PhoneInputCardHolder.CountryAdapter host, Country country) {
        pickerHost = host;
        this.country = country;
    }

    @Override
    public void onClick(final View view) {
        pickerHost.listener.onCountrySelected(country);
    }
}
