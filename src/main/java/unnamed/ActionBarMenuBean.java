package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An action-bar menu a page asks for: icon entries, and a "more" entry.
 */
public class ActionBarMenuBean {

    private List<ActionBarMenuItem> menus = new ArrayList<>();
    private ActionBarMoreBean more;

    public List<ActionBarMenuItem> getMenus() {
        return menus;
    }

    public void setMenus(List<ActionBarMenuItem> menus) {
        this.menus = menus;
    }

    public ActionBarMoreBean getMore() {
        return more;
    }

    public void setMore(ActionBarMoreBean more) {
        this.more = more;
    }
}
