/*
 * Loads typefaces by family name. Names with the asset: prefix are read from the app's assets once
 * and cached under the full name; other names go to Typeface.create with the style. The lock on
 * the cache covers both lookup and load, so two threads never create the same asset font twice.
 */
package app.theme;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    public static final String ASSET_PREFIX = "asset:";

    public static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    public static Typeface loadTypeface(Context context, String fontFamily, int style)
    {
        if(fontFamily != null && fontFamily.startsWith(ASSET_PREFIX))
        {
            // Font was from assets
            synchronized (typefaceCache) {
                try
                {
                    if (!typefaceCache.containsKey(fontFamily))
                    {
                        // Strips the prefix to get the asset path, so asset:fonts/a.ttf loads
                        // fonts/a.ttf; style is not applied to asset fonts.
                        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontFamily.substring(ASSET_PREFIX.length()));
                        typefaceCache.put(fontFamily, typeface);
                    }

                    return typefaceCache.get(fontFamily);
                }
                catch (Exception ex)
                {
                    // Asset not found.
                    // this method can not throws exception so return default font
                    return Typeface.DEFAULT;
                }
            }
        }

        return Typeface.create(fontFamily, style);
    }
}
