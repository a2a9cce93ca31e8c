/*
 * Callback that receives an int height and an untyped attribute object.
 */
package keyboard;

public interface HeightChangeCallback {
    void onChange(int height, Object attr);
}
