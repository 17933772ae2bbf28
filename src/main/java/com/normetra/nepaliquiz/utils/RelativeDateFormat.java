/*
 * Uses DateUtils with the current time as reference and minute resolution, in the device language.
 */
package com.normetra.nepaliquiz.utils;

import android.text.format.DateUtils;

import java.util.Date;

/**
 * Formats a date relative to now, such as "5 minutes ago".
 */
public class RelativeDateFormat {

    public static CharSequence format(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime());
    }
}
