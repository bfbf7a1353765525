/*
 * Holds the store link for this package, which the player appends to shared text.
 */
package photovideo.creator.birthdaysongwithname;

public class Glob{
    public static String app_link = "https://play.google.com/store/apps/details?id="+"photovideo.creator.birthdaysongwithname";

}
