/*
 * Holds national-version configuration parsed by Gson from JSON whose keys are the snake_case
 * names on the fields. It maps country codes to national versions, and each national version to
 * its top-level domain, support and license URLs, and production and test API hosts. It also holds
 * a default version, a default domain and a list of Passport hosts. Getters return the stored
 * references themselves, not copies, and setters replace them; any key absent from the JSON leaves
 * its field null.
 */
package ru.yandex.mobile.avia.kotlin.models;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public final class NationalVersionProperties {
    public final List<String> getAvailablePassportHosts() {
        return availablePassportHosts;
    }

    public final Map<String, String> getCountryToNationalVersion() {
        return countryToNationalVersion;
    }

    public final String getDefaultNationalVersion() {
        return defaultNationalVersion;
    }

    public final String getDefaultTLD() {
        return defaultTLD;
    }

    public final Map<String, String> getNationalVersionToLicenseUrl() {
        return nationalVersionToLicenseUrl;
    }

    public final Map<String, String> getNationalVersionToProdApiHost() {
        return nationalVersionToProdApiHost;
    }

    public final Map<String, String> getNationalVersionToSupportUrl() {
        return nationalVersionToSupportUrl;
    }

    public final Map<String, String> getNationalVersionToTLD() {
        return nationalVersionToTLD;
    }

    public final Map<String, String> getNationalVersionToTestApiHost() {
        return nationalVersionToTestApiHost;
    }


    public final void setAvailablePassportHosts(List<String> availablePassportHosts) {
        this.availablePassportHosts = availablePassportHosts;
    }

    public final void setCountryToNationalVersion(Map<String, String> countryToNationalVersion) {
        this.countryToNationalVersion = countryToNationalVersion;
    }

    public final void setDefaultNationalVersion(String defaultNationalVersion) {
        this.defaultNationalVersion = defaultNationalVersion;
    }

    public final void setDefaultTLD(String defaultTLD) {
        this.defaultTLD = defaultTLD;
    }

    public final void setNationalVersionToLicenseUrl(Map<String, String> nationalVersionToLicenseUrl) {
        this.nationalVersionToLicenseUrl = nationalVersionToLicenseUrl;
    }

    public final void setNationalVersionToProdApiHost(Map<String, String> nationalVersionToProdApiHost) {
        this.nationalVersionToProdApiHost = nationalVersionToProdApiHost;
    }

    public final void setNationalVersionToSupportUrl(Map<String, String> nationalVersionToSupportUrl) {
        this.nationalVersionToSupportUrl = nationalVersionToSupportUrl;
    }

    public final void setNationalVersionToTLD(Map<String, String> nationalVersionToTLD) {
        this.nationalVersionToTLD = nationalVersionToTLD;
    }

    public final void setNationalVersionToTestApiHost(Map<String, String> nationalVersionToTestApiHost) {
        this.nationalVersionToTestApiHost = nationalVersionToTestApiHost;
    }

    /**
     * Gson fills these fields by reflection, so parsing does not go through the setters.
     */
    @SerializedName("default_national_version")
    private String defaultNationalVersion;
    /**
     * Keyed by country and valued by national version; at start-up this map's reference is copied
     * into ActivityTracker.
     */
    @SerializedName("country_to_national_version")
    private Map<String, String> countryToNationalVersion;
    @SerializedName("default_tld")
    private String defaultTLD;
    @SerializedName("national_version_to_tld")
    private Map<String, String> nationalVersionToTLD;
    @SerializedName("national_version_to_support_url")
    private Map<String, String> nationalVersionToSupportUrl;
    @SerializedName("national_version_to_license_url")
    private Map<String, String> nationalVersionToLicenseUrl;
    /**
     * At start-up, the values of this map and of the test-host map are copied into host lists, so
     * a null map fails there.
     */
    @SerializedName("national_version_to_prod_api_host")
    private Map<String, String> nationalVersionToProdApiHost;
    @SerializedName("national_version_to_test_api_host")
    private Map<String, String> nationalVersionToTestApiHost;
    @SerializedName("available_passport_hosts")
    private List<String> availablePassportHosts;
}
