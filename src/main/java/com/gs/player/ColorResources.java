/*
 * Holds fixed int identifiers under color names. The fields are public static and not final, so
 * any code can reassign one at runtime, and every later reader sees the new value.
 */
package com.gs.player;

public final class ColorResources {

   /**
    * A private constructor stops instances from being created; only the static fields are meant to
    * be used.
    */
   private ColorResources() {

   }

   /**
    * The numbers are used exactly as written here, so each one has to match the identifier the
    * app's color lookups expect.
    */
   public static int white = 2131100455;

   public static int rosa = 2131100439;

   public static int black = 2131099686;

   public static int red = 2131100436;

   public static int azul = 2131099679;

   public static int azul2 = 2131099680;

   public static int colorDefault = 2131099705;

   public static int colorFocada = 2131099706;

   public static int colorSelected = 2131099707;

   public static int cinza = 2131099702;

   public static int cinza_2 = 2131099703;

   public static int cinza_claro = 2131099704;

   public static int laranja = 2131099765;

   public static int verde = 2131100454;

   public static int orplayer_focuse_item_color = 2131100422;

   public static int orplayer_skyblue_font_color = 2131100423;

   public static int amarelo = 2131099676;

   public static int access_count_color = 2131099675;

   public static int background_color = 2131099681;

   public static int tv_background = 2131100453;

   public static int hint = 2131099763;

   public static int btn_normal = 2131099693;

   public static int purple_500 = 2131100433;

   public static int ic_launcher_background = 2131099764;

   public static int radio_selected = 2131100434;

   public static int radio_unselected = 2131100435;

   public static int search_icon_color = 2131100440;

   public static int preto_transparente = 2131100424;
}
