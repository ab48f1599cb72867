/*
 * Callback receiving the code of the country the user chose.
 */
package app.countries.list;

public interface CountrySelectionListener {
    void onCountrySelected(String countryCode);
}
