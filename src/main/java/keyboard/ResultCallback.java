/*
 * Callback with separate success and failure paths, each carrying an untyped value.
 */
package keyboard;

public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(Object value);
}
