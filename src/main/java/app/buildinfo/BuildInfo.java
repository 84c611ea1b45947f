/*
 * Compile-time constants that describe a release, non-debug build with no flavor, along with its
 * library package name and version.
 */
package app.buildinfo;

public final class BuildInfo {
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String FLAVOR = "";
   public static final String LIBRARY_PACKAGE_NAME = "com.rey.material";
   public static final int VERSION_CODE = 22;
   public static final String VERSION_NAME = "1.3.0";
}
