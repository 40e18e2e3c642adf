/*
 * Holds six named int constants with the consecutive values 0x7f0d0000 to 0x7f0d0005 in name
 * order, and its private constructor blocks instances.
 */
package com.brirenia.thirdauth;

public final class R$menu {
  public static final int menu_item = 0x7f0d0000;

  public static final int menu_recover = 0x7f0d0001;

  public static final int siq_menu_calendar = 0x7f0d0002;

  public static final int siq_menu_chat_imagepreview = 0x7f0d0003;

  public static final int siq_menu_search = 0x7f0d0004;

  public static final int ucrop_menu_activity = 0x7f0d0005;

  private R$menu() {
  }
}
