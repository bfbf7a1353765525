/*
 * Builds Play_Screenview under Robolectric with the two extras and prints its title and latest
 * toast to standard output, asserting nothing, so it serves only to look at the screen.
 */
package photovideo.creator.birthdaysongwithname;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part for the README's start command: opens the screen on -Daudiopath (and
 * -DfromList) and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenviewLaunch {

    @Test
    public void launch() {
        // Boolean.getBoolean is true only when the system property exists and equals "true",
        // ignoring case; an unset audiopath puts a null extra.
        Intent intent = new Intent()
                .putExtra("audiopath", System.getProperty("audiopath"))
                .putExtra("fromList", Boolean.getBoolean("fromList"));
        // setup() runs the lifecycle through resume, so the title and any toast exist before they
        // are printed.
        Play_Screenview screen = Robolectric.buildActivity(Play_Screenview.class, intent).setup().get();
        System.out.println("Title: " + ((TextView) screen.findViewById(R.id.tvVideoTitle)).getText());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
