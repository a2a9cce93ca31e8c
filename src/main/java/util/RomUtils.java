/*
 * Detects an EMUI system by loading build.prop from the system root directory and checking for the
 * ro.build.version.emui property. Each isEmui call reads the file again, and an IOException while
 * opening or reading it gives false.
 */
package util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class RomUtils {

    public static boolean isEmui() {
        try {
            final BuildProperties prop = BuildProperties.load();
            return (prop.getProperty("ro.build.version.emui", null) != null);
        } catch (final IOException e) {
            return false;
        }
    }

    public static class BuildProperties {
        private final Properties properties;

        private BuildProperties() throws IOException {
            properties = new Properties();
            final FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            // The finally block closes the stream even when load throws, and the exception still
            // reaches isEmui.
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        }

        public static BuildProperties load() throws IOException {
            return new BuildProperties();
        }

        public String getProperty(String name, String defaultValue) {
            return properties.getProperty(name, defaultValue);
        }
    }
}
