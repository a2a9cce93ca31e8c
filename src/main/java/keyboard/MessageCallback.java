/*
 * Callback that delivers an int flag together with a text message.
 */
package keyboard;

public interface MessageCallback {
    void onMessage(int flag, String msg);
}
