package config;

/** Switches the app's own logging (LogUtil). */
public class DebugConfig {
    public static boolean enabled = true;
}
