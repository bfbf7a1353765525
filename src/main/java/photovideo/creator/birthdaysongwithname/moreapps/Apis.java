/*
 * Static fields shared by the more-apps code: a host address, page strings, an id and a mutable
 * list of entries.
 */
package photovideo.creator.birthdaysongwithname.moreapps;

import java.util.ArrayList;

public class Apis {

    public static String Host="http://apps.example/diversity/service/app_link/";

    public static String MORE_APPS="";

    public static String PRIVACY_POLICY="";

    public static String GLOB_ID="YOUR_APP_ID";

    public static ArrayList<MoreHolder> apps_list=new ArrayList<MoreHolder>();

}
