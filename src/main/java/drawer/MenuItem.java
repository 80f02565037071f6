package drawer;

/**
 * One row of the menu drawer. An empty title makes the row a divider.
 */
public class MenuItem {
    public String title;
    public int icon;
    public int type;
    public boolean selected;

    public MenuItem(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }
}
