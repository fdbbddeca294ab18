package weblogic.i18n;

import java.util.ResourceBundle;

/**
 * Stand-in for the application server's localizer: the texts of one message bundle.
 */
public class Localizer {
    private final ResourceBundle bundle;

    public Localizer(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public String get(String key) {
        return bundle.getString(key);
    }
}
