/*
 * Implementers put their dismissal work in run, which takes no arguments.
 */
package actions;

/**
 * What to do when a dialog is dismissed.
 */
public interface OnDismissAction {
    void run();
}
