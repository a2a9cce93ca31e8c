/*
 * A general callback: an int type tag plus an untyped payload that the receiver casts.
 */
package app.widget;

public interface ResultCallback {
    void onResult(int type, Object o);
}
