/*
 * Holds fixed integer identifiers for styleable attributes such as alpha, elevation, drawer layout
 * style and the font and font provider settings, as public static final constants that other code
 * reads by name.
 */
package app.attrs;

public final class AttrIds {
    public static final int alpha = 2130968625;
    public static final int drawerLayoutStyle = 2130968967;
    public static final int elevation = 2130968975;
    public static final int font = 2130969058;
    /**
     * The six fontProvider constants form one group of settings for fetching a font from a
     * provider.
     */
    public static final int fontProviderAuthority = 2130969060;
    public static final int fontProviderCerts = 2130969061;
    public static final int fontProviderFetchStrategy = 2130969062;
    public static final int fontProviderFetchTimeout = 2130969063;
    public static final int fontProviderPackage = 2130969064;
    public static final int fontProviderQuery = 2130969065;
    public static final int fontStyle = 2130969067;
    public static final int fontVariationSettings = 2130969068;
    public static final int fontWeight = 2130969069;
    public static final int ttcIndex = 2130969843;
}
