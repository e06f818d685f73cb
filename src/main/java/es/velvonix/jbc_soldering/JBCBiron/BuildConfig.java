package es.velvonix.jbc_soldering.JBCBiron;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jbctools.jbcbiron";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "playstore";

  public static final int VERSION_CODE = 13;

  public static final String VERSION_NAME = "2.0.2";
}
