/*
 * Fixed build constants: a debug flag, the application id and the build type.
 */
package app.config;

public final class AppConfig {

    public static final boolean debug = false;

    public static final String applicationId = "com.hd.whale.common";
    public static final String buildType     = "release";
}
