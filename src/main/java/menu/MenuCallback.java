package menu;

public interface MenuCallback {
    void onMenuClosed(MenuModel menu, boolean closing);

    boolean onSubMenuOpened(MenuModel menu);
}
