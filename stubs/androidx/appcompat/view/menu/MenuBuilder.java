// Stand-in for appcompat's MenuBuilder: a menu, as the menu callbacks receive it.
package androidx.appcompat.view.menu;

/**
 * Empty here, unlike appcompat's MenuBuilder, which implements Menu.
 */
public class MenuBuilder {
}
