/*
 * Turns a millisecond count into mm:ss text, or hh:mm:ss once it reaches an hour, using nested
 * millisecond constants.
 */
package photovideo.creator.birthdaysongwithname;

public class TimeUtils {

    public class MilliSeconds {
        public static final int ONE_HOUR = 3600000;
        public static final int ONE_MINUTE = 60000;
        public static final int ONE_SECOND = 1000;
    }

    /**
     * Takes whole hours, then minutes, then seconds, and drops the leftover milliseconds; 3723500
     * gives 01:02:03, and 65000 gives 01:05.
     */
    public static String toFormattedTime(int milliseconds) {
        int hour = milliseconds / MilliSeconds.ONE_HOUR;
        milliseconds -= hour * MilliSeconds.ONE_HOUR;
        int min = milliseconds / MilliSeconds.ONE_MINUTE;
        milliseconds -= min * MilliSeconds.ONE_MINUTE;
        int sec = milliseconds / MilliSeconds.ONE_SECOND;

        return hour > 0 ? String.format("%02d:%02d:%02d", hour, min, sec)
                : String.format("%02d:%02d", min, sec);

    }
}
