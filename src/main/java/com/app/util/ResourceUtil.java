/*
 * Looks up a drawable's resource id by name in the app's own package, returning 0 when no drawable
 * has that name.
 */
package com.app.util;

import android.content.Context;

public class ResourceUtil {

    public static int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

}
