/*
 * Holds one promoted app's name, package name and icon string, plus one static list of such items
 * shared by the whole process, which lrBackkctivity reads for its exit list.
 */
package com.teltelix.idsplay.irUtil;

import java.util.ArrayList;

public class AppItem {
    private static ArrayList<AppItem> arrAdDataExit = new ArrayList<>();
    private String app_name, package_name, app_icon;

    public static ArrayList<AppItem> getArrAdDataExit() {
        return arrAdDataExit;
    }

    /**
     * Replaces the reference, so anything already holding the old list, such as an AppListAdapter,
     * keeps showing it.
     */
    public static void setArrAdDataExit(ArrayList<AppItem> arrAdDataExit) {
        AppItem.arrAdDataExit = arrAdDataExit;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }
}
