package photovideo.creator.birthdaysongwithname.moreapps;

/**
 * One entry of Apis.apps_list.
 */
public class MoreHolder {
}
