/*
 * Loads Typeface objects from the app's assets by short key and keeps them in a static cache
 * shared by all callers. getFont fills the key-to-file table on first use. It then looks in the
 * cache and, on a miss, creates the typeface from the mapped asset path and stores it for later
 * calls.
 */
package com.drarevan.iaphoto.model;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class CustomFontModel {
    private static HashMap<String, Typeface> fontCache = new HashMap<>();
    private static HashMap<String, String> fonts = new HashMap<>();
    public static Typeface getFont(String key, Context context) {

        if (fonts.size() == 0) {
            fontsInit();
        }
        Typeface tf = fontCache.get(key);
        if(tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), fonts.get(key));
            }
            catch (Exception e) {
                // When creation throws, null is returned and nothing is cached, so the next call
                // for the same key tries to load it again.
                return null;
            }
            fontCache.put(key, tf);
        }
        return tf;
    }

    private static void fontsInit() {
        fonts.put("851", "851tegakizatsu.ttf");
        fonts.put("AAR", "AAR.ttf");
        fonts.put("Aleo-Regular", "Aleo.otf");
        fonts.put("BRUX", "BRUX.otf");
        fonts.put("Comfortaa", "Comfortaa.ttf");
        fonts.put("Dolce", "Dolce Vita Quite.ttf");
        fonts.put("庞门正道标题体", "庞门正道标题体.ttf");
        fonts.put("锐字真言体", "锐字真言体免费商用.ttf");
        fonts.put("SourceHanSansCN-Regular", "思源黑体 CN Regular.otf");
        fonts.put("字魂79号-萌趣奶油体", "字魂79号-萌趣奶油体.ttf");
    }
}
