/*
 * A one-method listener with no arguments and no result.
 */
package app.main.core.common.util;

public interface SaveCallback {
    void onSaved();
}
