/*
 * Gives typed access to the fifteen named child views of the activity_selector_sv layout and to
 * its FrameLayout root, among them a RadioGroup, two RadioButtons and a RecyclerView. inflate
 * builds the tree with no parent, fetches each child by resource ID in a fixed order and passes
 * them to the private constructor. The first missing ID stops the lookups, and inflate throws with
 * that ID's name. The fields never change after construction, and this class sets up no listener,
 * adapter or layout manager on any of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.IdListConverter;

/**
 * The constructor is private, so inflate is the only way to get an instance, and every public
 * field holds a view whenever one is returned.
 */
public final class SelectorSvBinding {
  /**
   * Private and reached only through getRoot(); it is a FrameLayout only because inflate casts the
   * root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final RadioButton autoLogin;

  @NonNull
  public final LinearLayout buttonMenu;

  @NonNull
  public final ImageView icRefresh;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RadioButton manualLogin;

  @NonNull
  public final RadioGroup radioGroupOptions;

  /**
   * Delivered exactly as inflated. This binding attaches no adapter or layout manager, so the code
   * that shows items in it must supply whatever it needs.
   */
  @NonNull
  public final RecyclerView recyclerServidores;

  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final RelativeLayout relativeBlock;

  @NonNull
  public final TextView tvEnterCredentials;

  @NonNull
  public final TextView txtWifi;

  @NonNull
  public final ImageView wifiStatus;

  /**
   * Only assigns the fifteen views; it checks nothing and relies on inflate having rejected nulls
   * first.
   */
  private SelectorSvBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout activityLogin,
      @NonNull RadioButton autoLogin, @NonNull LinearLayout buttonMenu, @NonNull ImageView icRefresh,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearlayout,
      @NonNull ImageView logo, @NonNull RadioButton manualLogin,
      @NonNull RadioGroup radioGroupOptions, @NonNull RecyclerView recyclerServidores,
      @NonNull LinearLayout refresh, @NonNull RelativeLayout relativeBlock,
      @NonNull TextView tvEnterCredentials, @NonNull TextView txtWifi, @NonNull ImageView wifiStatus
      ) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.autoLogin = autoLogin;
    this.buttonMenu = buttonMenu;
    this.icRefresh = icRefresh;
    this.linearButton = linearButton;
    this.linearlayout = linearlayout;
    this.logo = logo;
    this.manualLogin = manualLogin;
    this.radioGroupOptions = radioGroupOptions;
    this.recyclerServidores = recyclerServidores;
    this.refresh = refresh;
    this.relativeBlock = relativeBlock;
    this.tvEnterCredentials = tvEnterCredentials;
    this.txtWifi = txtWifi;
    this.wifiStatus = wifiStatus;
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToRoot false, so the root's layout_ attributes are not turned
   * into layout parameters, and the caller must place getRoot() itself.
   */
  @NonNull
  public static SelectorSvBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(com.gs.player.LayoutIds.activity_selector_sv, null, false);
    // Keeps the ID of the lookup most recently attempted, so after a break it names the missing
    // view.
    int id;
    // Lookups run in the listed order, and the first null breaks past the return. Example: if
    // radioGroupOptions is absent, the eight lookups before it succeed, id is left at
    // ViewIds.radioGroupOptions, and recyclerServidores and every later view are never fetched.
    missingId: {
      id = com.gs.player.ViewIds.activity_login;
      LinearLayout activityLogin = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (activityLogin == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.autoLogin;
      RadioButton autoLogin = (RadioButton) IdListConverter.findChildViewById(rootView, id);
      if (autoLogin == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.buttonMenu;
      LinearLayout buttonMenu = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.ic_refresh;
      ImageView icRefresh = (ImageView) IdListConverter.findChildViewById(rootView, id);
      if (icRefresh == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.linearButton;
      LinearLayout linearButton = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.linearlayout;
      LinearLayout linearlayout = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.logo;
      ImageView logo = (ImageView) IdListConverter.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.manualLogin;
      RadioButton manualLogin = (RadioButton) IdListConverter.findChildViewById(rootView, id);
      if (manualLogin == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.radioGroupOptions;
      RadioGroup radioGroupOptions = (RadioGroup) IdListConverter.findChildViewById(rootView, id);
      if (radioGroupOptions == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.recyclerServidores;
      // The cast needs the view under this ID to be a RecyclerView or a subclass of it. Any other
      // type throws ClassCastException, not the missing-view error.
      RecyclerView recyclerServidores = (RecyclerView) IdListConverter.findChildViewById(rootView, id);
      if (recyclerServidores == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.refresh;
      LinearLayout refresh = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.relativeBlock;
      RelativeLayout relativeBlock = (RelativeLayout) IdListConverter.findChildViewById(rootView, id);
      if (relativeBlock == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.tv_enter_credentials;
      TextView tvEnterCredentials = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (tvEnterCredentials == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.txt_wifi;
      TextView txtWifi = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (txtWifi == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.wifi_Status;
      ImageView wifiStatus = (ImageView) IdListConverter.findChildViewById(rootView, id);
      if (wifiStatus == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views. The arguments are positional and
      // several share a type, such as the two RadioButtons or the LinearLayouts, so a swap would
      // compile but bind the wrong views.
      return new SelectorSvBinding((FrameLayout) rootView, activityLogin, autoLogin, buttonMenu,
          icRefresh, linearButton, linearlayout, logo, manualLogin, radioGroupOptions,
          recyclerServidores, refresh, relativeBlock, tvEnterCredentials, txtWifi, wifiStatus
          );
    }
    // getResourceName converts the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException makes a layout missing any required ID fail at inflate
    // time, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
