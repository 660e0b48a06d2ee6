/*
 * Returns a context whose density makes the screen about 375 dp wide and whose font scale ignores
 * the user's setting. MainActivity wraps its base context with it.
 */
package ai.sylalor.app;

import android.content.Context;
import android.content.res.Configuration;

public class DisplayUtils {

    /**
     * 按375dp的设计宽度缩放屏幕密度，并固定字体缩放
     */
    public static Context getConfigurationContext(Context context) {
       Configuration configuration = context.getResources()
                                            .getConfiguration();
        float targetWidth = 375f;
        int px = context.getResources()
                        .getDisplayMetrics().widthPixels;
        // Example: 1080 px gives 1080 / 2.34375 = 460.8, cut to 460 dpi, so the width is 1080 ×
        // 160 / 460 ≈ 376 dp.
        int densityDpi = (int) (px / (targetWidth / 160));
        configuration.densityDpi = densityDpi;
        configuration.fontScale = 1f;
        context = context.createConfigurationContext(configuration);
        return context;
    }

}
