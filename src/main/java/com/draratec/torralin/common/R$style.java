/*
 * Holds int ids for style and theme resources, all under the 0x7f14 prefix and listed in ascending
 * value order. The values skip between groups, from 0x7f140001 to 0x7f14000e for example, while
 * the fourteen Theme_GptBoard entries fill 0x7f140240 to 0x7f14024d without a gap.
 */
package com.draratec.torralin.common;

public final class R$style {
  public static final int ActivityHistory = 0x7f140000;

  public static final int ActivityTranslucent = 0x7f140001;

  public static final int AppCompatLightDialog = 0x7f14000e;

  public static final int BottomDialog = 0x7f14012b;

  public static final int BottomDialog_Window = 0x7f14012c;

  public static final int CardTopCorner = 0x7f14012e;

  public static final int Theme_App_Starting = 0x7f140223;

  public static final int Theme_GptBoard = 0x7f140240;

  public static final int Theme_GptBoard_AgentTabText = 0x7f140241;

  public static final int Theme_GptBoard_AgentTabTextSelected = 0x7f140242;

  public static final int Theme_GptBoard_App = 0x7f140243;

  public static final int Theme_GptBoard_AppBarOverlay = 0x7f140244;

  public static final int Theme_GptBoard_BigTitle = 0x7f140245;

  public static final int Theme_GptBoard_BottomNavStyle = 0x7f140246;

  public static final int Theme_GptBoard_BottomNavStyle_Corner = 0x7f140247;

  public static final int Theme_GptBoard_CenterTitle = 0x7f140248;

  public static final int Theme_GptBoard_LoadingDialog = 0x7f140249;

  public static final int Theme_GptBoard_PopupOverlay = 0x7f14024a;

  public static final int Theme_GptBoard_Splash = 0x7f14024b;

  public static final int Theme_GptBoard_TabText = 0x7f14024c;

  public static final int Theme_GptBoard_TabTextSelected = 0x7f14024d;

  public static final int activityStyle = 0x7f140494;

  public static final int platformActivityTheme = 0x7f14049a;

  public static final int windowStyle = 0x7f1404a1;

  /**
   * With a private constructor no instance is ever made. The ids are read only as static
   * compile-time constants, which javac inlines into each caller.
   */
  private R$style() {}
}
