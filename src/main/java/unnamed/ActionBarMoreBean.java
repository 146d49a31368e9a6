package unnamed;

import java.util.ArrayList;

/**
 * The "more" entry of an action-bar menu: its icon and the entries it opens.
 */
public class ActionBarMoreBean {

    private String icon;
    private ArrayList<ActionBarMenuItem> items;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<ActionBarMenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ActionBarMenuItem> items) {
        this.items = items;
    }
}
