package hr.selnotia.android.ekipamk;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
