package ai.sylalor.app.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ai.sylalor.app.android";
  public static final String BUILD_TYPE = "release";
  public static final String ENV = "Production";
  public static final int VERSION_CODE = 1721197991;
  public static final String VERSION_NAME = "1.2.2";
  public static final String APP_NAME = "SeaArt";
  public static final String REGION = "China";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
  public static final boolean IS_HERMES_ENABLED = true;
}
