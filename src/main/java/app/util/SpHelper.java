/*
 * Returns shared preferences: the static prefs when it is set, otherwise the private file named
 * package name plus _preferences, opened from the application context.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper
{
    public static SharedPreferences prefs;

    public static SharedPreferences getSharedPrefs(Context context)
    {
        if (SpHelper.prefs == null)
        {
            final Context applicationContext = context.getApplicationContext();
            return applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
        return SpHelper.prefs;
    }
}
