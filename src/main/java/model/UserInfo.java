package model;

/**
 * The user as the config server knows them.
 */
public class UserInfo {
    public String userId;
    public String countryCode;
}
