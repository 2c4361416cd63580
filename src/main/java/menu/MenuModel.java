package menu;

/**
 * A menu, as the menu callbacks receive it.
 */
public class MenuModel {
}
