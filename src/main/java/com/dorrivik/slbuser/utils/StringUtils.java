/*
 * Builds date labels for consecutive days.
 */
package com.dorrivik.slbuser.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * Labels of the next n days, today first, such as "2026年12月17日".
     */
    public static List<String> getDateList(int n) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        List<String> list = new ArrayList<>();
        // An n of 0 or less gives an empty list. Adding one day at a time lets Calendar carry over
        // months and years, so a 31st is followed by the 1st.
        for (int i = 0; i < n; i++) {
            list.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
