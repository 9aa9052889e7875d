/*
 * Changes the JVM-wide default locale, which every later locale-sensitive call uses.
 */
package unnamed;

import java.util.Locale;

public class LocaleManager {
    public static void setLocale(Locale locale) {
        Locale.setDefault(locale);
    }
}
