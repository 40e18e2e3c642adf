/*
 * Holds six menu resource IDs, 2131558400 through 2131558405, one apart in name order; the private
 * constructor blocks outside instantiation.
 */
package com.brirenia.trend;

public final class R$menu {
    public static final int menu_item = 2131558400;
    public static final int menu_recover = 2131558401;
    public static final int siq_menu_calendar = 2131558402;
    public static final int siq_menu_chat_imagepreview = 2131558403;
    public static final int siq_menu_search = 2131558404;
    public static final int ucrop_menu_activity = 2131558405;

    private R$menu() {
    }
}
