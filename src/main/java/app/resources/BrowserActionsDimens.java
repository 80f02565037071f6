/*
 * Two fixed int constants for the browser actions context menu's maximum width and minimum
 * padding.
 */
package app.resources;

public final class BrowserActionsDimens {
    public static final int browser_actions_context_menu_max_width = 2131165935;
    public static final int browser_actions_context_menu_min_padding = 2131165936;
}
