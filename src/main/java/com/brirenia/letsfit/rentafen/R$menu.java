/*
 * Holds menu resource IDs, written in decimal and running consecutively from 2131558400 for
 * menu_item, which the static block assigns, through 2131558405.
 */
package com.brirenia.letsfit.rentafen;

public final class R$menu {
    public static final int menu_item;
    public static final int menu_recover = 2131558401;
    public static final int siq_menu_calendar = 2131558402;
    public static final int siq_menu_chat_imagepreview = 2131558403;
    public static final int siq_menu_search = 2131558404;
    public static final int ucrop_menu_activity = 2131558405;

    static {
        menu_item = 2131558400;
    }

    private R$menu() {
    }
}
