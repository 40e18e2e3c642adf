/*
 * Holds six menu resource IDs as int constants, all prefixed 0x7f0d, so none can equal a layout ID
 * prefixed 0x7f0c.
 */
package com.selrovik.com;

public final class R$menu {
  public static final int menu_item = 0x7f0d0000;

  public static final int menu_recover = 0x7f0d0001;

  public static final int siq_menu_calendar = 0x7f0d0002;

  public static final int siq_menu_chat_imagepreview = 0x7f0d0003;

  public static final int siq_menu_search = 0x7f0d0004;

  public static final int ucrop_menu_activity = 0x7f0d0005;

  private R$menu() {}
}
