package com.dorvolio.live.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Date and time utilities.
 *
 */
public abstract class DateTimeUtils {

    public static final String timePattern;
    public static final String dateTimePattern;

    static {
        Package pkg = DateTimeUtils.class.getPackage();
        String bundleName = pkg.getName() + ".DateTime";
        // Loads com.dorvolio.live.util.DateTime. A missing bundle or key throws
        // MissingResourceException during class initialisation, which leaves the class unusable.
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        // the date pattern is looked up but not kept
        bundle.getString("default.pattern.date");
        timePattern = bundle.getString("default.pattern.time");
        dateTimePattern = bundle.getString("default.pattern.datetime");
    }

    public static String format(String pattern, Date date) {
        // A null date or pattern yields null instead of an exception.
        if (date == null) return null;
        if (pattern == null) return null;

        // SimpleDateFormat is not thread-safe, so a new instance is made for each call.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

}
