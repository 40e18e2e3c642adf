/*
 * Holds int identifiers for menu resources as compile-time constants; the values run from
 * 0x7F0D0000 to 0x7F0D0005.
 */
package com.brirenia.zxinglibrary;

public final   class R$menu {
  public static final int menu_item = 2131558400;
  
  public static final int menu_recover = 2131558401;
  
  public static final int siq_menu_calendar = 2131558402;
  
  public static final int siq_menu_chat_imagepreview = 2131558403;
  
  public static final int siq_menu_search = 2131558404;
  
  public static final int ucrop_menu_activity = 2131558405;
  
  private R$menu() {}
}
