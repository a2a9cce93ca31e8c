package app.common;

/** A password or a scanned ticket code: 6 to 20 letters and digits. */
public class ShopCodeValidator {

    public static boolean isValid(String code) {
        return code != null && code.matches("[A-Za-z0-9]{6,20}");
    }
}
