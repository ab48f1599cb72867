/*
 * Implemented by activities, so that their screens can flip the side menu without knowing the
 * activity's class.
 */
package app.ui.menu;

/**
 * An activity with a side menu that its screens can open or close.
 */
public interface CanToggleSideMenu {
    void toggleSideMenu();
}
