/*
 * Binding-variable ids 0 to 2, turned back into names by DataBinderMapperImpl.
 */
package ai.sylalor.app.android;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int model = 2;
}
