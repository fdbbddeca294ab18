package weblogic.i18ntools;

import java.util.Locale;
import java.util.ResourceBundle;

import weblogic.i18n.Localizer;

/**
 * Stand-in for the application server's localizer lookup: the named resource bundle for the locale,
 * through the class loader given.
 */
public final class L10nLookup {
    private L10nLookup() {
    }

    public static Localizer getLocalizer(Locale locale, String bundleName, ClassLoader loader) {
        return new Localizer(ResourceBundle.getBundle(bundleName, locale, loader));
    }
}
