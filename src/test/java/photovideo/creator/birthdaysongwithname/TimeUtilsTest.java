/*
 * Checks toFormattedTime: 3725000 ms is 01:02:05, while 65000 ms drops the hour field.
 */
package photovideo.creator.birthdaysongwithname;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void formatsWithHoursOnlyWhenThereAreAny() {
        assertEquals("01:02:05", TimeUtils.toFormattedTime(3725000));
        assertEquals("01:05", TimeUtils.toFormattedTime(65000));
    }
}
