/*
 * Gives typed access to the twenty-six named child views of the activity_gestor_login layout and
 * to its FrameLayout root. inflate builds the tree without a parent, looks up each child by
 * resource ID in a fixed order and hands the results to the private constructor, so a returned
 * instance has every field set to a real view. The first missing ID stops the lookups, and inflate
 * throws with that ID's name instead. Many IDs here, such as btnLogin, txt_wifi and wifi_Status,
 * are also looked up by FragmentPinBinding, but each binding passes only its own inflated root to
 * the lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.IdListConverter;

/**
 * The constructor is private, so inflate is the only factory, and no instance can hold a null
 * view.
 */
public final class GestorLoginBinding {
  /**
   * Private and exposed through getRoot(); it is typed FrameLayout only because inflate casts the
   * layout's root to that type at construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  @NonNull
  public final RelativeLayout btnLogin;

  @NonNull
  public final LinearLayout buttonMenu;

  @NonNull
  public final CheckBox checkBoxSaveUser;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearTextStatus;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout relativeBlock;

  @NonNull
  public final RelativeLayout relativeLayoutCenter;

  /**
   * Declared as LinearLayout. The lookup casts to that type, so the layout must use a LinearLayout
   * under this ID or inflate throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLogin;

  /**
   * An androidx ConstraintLayout. The same cast rule applies, so the view under this ID must be a
   * ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout relativeSaveUser;

  @NonNull
  public final RelativeLayout relativeStatus;

  @NonNull
  public final TextView textTitulo;

  @NonNull
  public final TextView textViewNome;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewVencimento;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final TextView tvAddUser;

  @NonNull
  public final TextView tvEnterCredentials;

  @NonNull
  public final TextView txtWifi;

  @NonNull
  public final ImageView wifiStatus;

  /**
   * Only stores the twenty-six views in the order given. It checks nothing and relies on inflate
   * having rejected every null before calling.
   */
  private GestorLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout activityLogin,
      @NonNull LinearLayout bottomLinearLayout, @NonNull RelativeLayout btnLogin,
      @NonNull LinearLayout buttonMenu, @NonNull CheckBox checkBoxSaveUser,
      @NonNull EditText editText, @NonNull LinearLayout linearButton,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearTextStatus, @NonNull LinearLayout linearlayout,
      @NonNull ImageView logo, @NonNull RelativeLayout relativeBlock,
      @NonNull RelativeLayout relativeLayoutCenter, @NonNull LinearLayout relativeLogin,
      @NonNull ConstraintLayout relativeSaveUser, @NonNull RelativeLayout relativeStatus,
      @NonNull TextView textTitulo, @NonNull TextView textViewNome, @NonNull TextView textViewStatus,
      @NonNull TextView textViewVencimento, @NonNull LinearLayout topLinearLayout,
      @NonNull TextView tvAddUser, @NonNull TextView tvEnterCredentials, @NonNull TextView txtWifi,
      @NonNull ImageView wifiStatus) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.bottomLinearLayout = bottomLinearLayout;
    this.btnLogin = btnLogin;
    this.buttonMenu = buttonMenu;
    this.checkBoxSaveUser = checkBoxSaveUser;
    this.editText = editText;
    this.linearButton = linearButton;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearTextStatus = linearTextStatus;
    this.linearlayout = linearlayout;
    this.logo = logo;
    this.relativeBlock = relativeBlock;
    this.relativeLayoutCenter = relativeLayoutCenter;
    this.relativeLogin = relativeLogin;
    this.relativeSaveUser = relativeSaveUser;
    this.relativeStatus = relativeStatus;
    this.textTitulo = textTitulo;
    this.textViewNome = textViewNome;
    this.textViewStatus = textViewStatus;
    this.textViewVencimento = textViewVencimento;
    this.topLinearLayout = topLinearLayout;
    this.tvAddUser = tvAddUser;
    this.tvEnterCredentials = tvEnterCredentials;
    this.txtWifi = txtWifi;
    this.wifiStatus = wifiStatus;
  }

  /**
   * Returns the same root on every call. Because inflate never attaches the tree to anything, this
   * is the view a caller must place itself.
   */
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike FragmentPinBinding.inflate, this takes no parent. Passing null with attachToRoot false
   * means the root's layout_ attributes are not turned into layout parameters, and the caller
   * decides where the tree goes.
   */
  @NonNull
  public static GestorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is kept as a plain View until construction, where it is cast to
    // FrameLayout. A root of another type throws ClassCastException only after all lookups
    // succeed.
    View rootView = inflater.inflate(com.gs.player.LayoutIds.activity_gestor_login, null, false);
    // Always holds the ID of the lookup most recently attempted, so after a break it names exactly
    // the missing view.
    int id;
    // Every lookup is tried in the listed order, and the first null jumps out of this block past
    // the return. Example: if checkBoxSaveUser is absent, the first four lookups succeed, the
    // break leaves id equal to ViewIds.checkBoxSaveUser, and the later twenty-one views are never
    // searched for.
    missingId: {
      id = com.gs.player.ViewIds.activity_login;
      // Each cast assumes the view under that ID has the declared type. A view that exists with
      // another type throws ClassCastException here rather than the missing-view error below.
      LinearLayout activityLogin = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (activityLogin == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.bottomLinearLayout;
      LinearLayout bottomLinearLayout = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.btnLogin;
      RelativeLayout btnLogin = (RelativeLayout) IdListConverter.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.buttonMenu;
      LinearLayout buttonMenu = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.checkBoxSaveUser;
      CheckBox checkBoxSaveUser = (CheckBox) IdListConverter.findChildViewById(rootView, id);
      if (checkBoxSaveUser == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.editText;
      EditText editText = (EditText) IdListConverter.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.linearButton;
      LinearLayout linearButton = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.linearLayout5;
      LinearLayout linearLayout5 = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.linearTextStatus;
      LinearLayout linearTextStatus = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (linearTextStatus == null) {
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

      id = com.gs.player.ViewIds.relativeBlock;
      RelativeLayout relativeBlock = (RelativeLayout) IdListConverter.findChildViewById(rootView, id);
      if (relativeBlock == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.relativeLayoutCenter;
      RelativeLayout relativeLayoutCenter = (RelativeLayout) IdListConverter.findChildViewById(rootView, id);
      if (relativeLayoutCenter == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.relativeLogin;
      LinearLayout relativeLogin = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (relativeLogin == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.relativeSaveUser;
      ConstraintLayout relativeSaveUser = (ConstraintLayout) IdListConverter.findChildViewById(rootView, id);
      if (relativeSaveUser == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.relativeStatus;
      RelativeLayout relativeStatus = (RelativeLayout) IdListConverter.findChildViewById(rootView, id);
      if (relativeStatus == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.textTitulo;
      TextView textTitulo = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (textTitulo == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.textViewNome;
      TextView textViewNome = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (textViewNome == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.textViewStatus;
      TextView textViewStatus = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.textViewVencimento;
      TextView textViewVencimento = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (textViewVencimento == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.topLinearLayout;
      LinearLayout topLinearLayout = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = com.gs.player.ViewIds.tv_add_user;
      TextView tvAddUser = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (tvAddUser == null) {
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

      // Reached only after all twenty-six lookups returned views. The arguments are positional and
      // many share the LinearLayout, RelativeLayout or TextView type, so reordering them would
      // still compile but bind views to the wrong fields.
      return new GestorLoginBinding((FrameLayout) rootView, activityLogin, bottomLinearLayout,
          btnLogin, buttonMenu, checkBoxSaveUser, editText, linearButton, linearLayout5,
          linearLayout6, linearTextStatus, linearlayout, logo, relativeBlock, relativeLayoutCenter,
          relativeLogin, relativeSaveUser, relativeStatus, textTitulo, textViewNome, textViewStatus,
          textViewVencimento, topLinearLayout, tvAddUser, tvEnterCredentials, txtWifi, wifiStatus);
    }
    // getResourceName converts the numeric ID into its package:type/entry form for the message. It
    // throws Resources.NotFoundException instead if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException carries the resource name, so a layout missing any of the
    // twenty-six IDs fails at inflate time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
