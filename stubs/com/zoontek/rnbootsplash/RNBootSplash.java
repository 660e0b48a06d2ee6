// Stand-in for RNBootSplash (react-native-bootsplash): shows the boot splash by applying its theme
// to the activity.
package com.zoontek.rnbootsplash;

import android.app.Activity;

public class RNBootSplash {
  public static void init(Activity activity, int themeResId) {
    activity.setTheme(themeResId);
  }
}
