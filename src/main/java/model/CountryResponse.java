package model;

/**
 * Gson model of the country lookup's answer.
 */
public class CountryResponse {
    public String country;
    public String countryCode;
}
