package unnamed;

/**
 * One action-bar menu entry: its icon, its title and the link it opens.
 */
public class ActionBarMenuItem {

    private String link;
    private String icon;
    private String title;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
