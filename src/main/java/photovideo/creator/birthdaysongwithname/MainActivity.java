package photovideo.creator.birthdaysongwithname;

import android.support.v7.app.AppCompatActivity;

/**
 * The main screen that the play screen goes back to.
 */
public class MainActivity extends AppCompatActivity {
}
