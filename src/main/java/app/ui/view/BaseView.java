package app.ui.view;

/**
 * A screen that a presenter drives.
 */
public interface BaseView {
}
