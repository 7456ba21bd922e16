/*
 * Holds the integer resource IDs of the app's layouts as static fields, so screens, dialogs,
 * fragments and list items can be inflated by name instead of by raw number. The fields are public
 * and non-final, so any code can reassign them, and readers get whatever value is present at the
 * time of use.
 */
package com.gs.player;

/**
 * Layout resource IDs.
 */
public final class LayoutIds {
    /**
     * Each value must equal the ID the build gives the layout of that name; otherwise inflating it
     * loads a different layout or throws Resources.NotFoundException.
     */
    public static int activity_dashboard = 2131558428;
    public static int activity_gestor_login = 2131558429;
    public static int activity_login = 2131558430;
    public static int activity_main = 2131558431;
    public static int activity_player = 2131558432;
    public static int activity_player_vod = 2131558433;
    public static int activity_playng_vod = 2131558434;
    public static int activity_selector_sv = 2131558435;
    public static int activity_series_detail = 2131558436;
    public static int activity_speed_test = 2131558437;
    public static int custom_check = 2131558438;
    public static int custom_erro_senha = 2131558440;
    public static int custom_erro_servidor = 2131558441;
    public static int dashteste = 2131558442;
    public static int dialog_alterar_senha = 2131558458;
    public static int dialog_block_screen = 2131558459;
    public static int dialog_definir_senha = 2131558460;
    public static int dialog_expiracao = 2131558461;
    public static int dialog_search = 2131558462;
    public static int dialog_update = 2131558463;
    public static int dialog_update_app = 2131558464;
    public static int epg_test = 2131558465;
    public static int fragment_pin = 2131558476;
    public static int fragment_rota = 2131558477;
    public static int fragment_xc = 2131558478;
    public static int item_canal = 2131558481;
    public static int item_canal2 = 2131558482;
    public static int item_categoria = 2131558483;
    public static int item_movie = 2131558484;
    public static int item_sv = 2131558485;
    public static int item_vod = 2131558486;
    public static int item_vod_recycler = 2131558487;
    public static int player_test = 2131558545;
    public static int senha_dialog = 2131558549;
    public static int splash_activity = 2131558550;

    /**
     * The private constructor keeps this class a pure holder of constants that is never
     * instantiated.
     */
    private LayoutIds() {}
}
