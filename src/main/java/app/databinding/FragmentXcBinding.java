/*
 * Inflates a fixed layout and collects the root plus fourteen descendant views into one immutable
 * holder, so callers reach each view through a public final field instead of repeated lookups. The
 * static inflate method is the only way to get an instance, since the constructor is private. It
 * inflates the layout, looks up each required view by id in a fixed order, and either returns a
 * fully populated object or throws. Callers use getRoot afterwards to place the tree, because the
 * inflated root is not attached to the given parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gs.player.ViewIds;
import com.gs.player.LayoutIds;

import util.IdListConverter;

public final class FragmentXcBinding {
  /**
   * Exposed only through getRoot; typed FrameLayout because inflate casts the inflated root to
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final RelativeLayout btnLogin;

  @NonNull
  public final LinearLayout buttonMenu;

  @NonNull
  public final EditText etSenha;

  @NonNull
  public final EditText etServidor;

  @NonNull
  public final EditText etUsuario;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout relativeBlock;

  @NonNull
  public final TextView tvAddUser;

  @NonNull
  public final TextView tvEnterCredentials;

  @NonNull
  public final TextView txtWifi;

  @NonNull
  public final ImageView wifiStatus;

  /**
   * Private, so every instance comes from inflate, which passes only references it has already
   * null-checked; the constructor itself checks nothing.
   */
  private FragmentXcBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout activityLogin,
      @NonNull RelativeLayout btnLogin, @NonNull LinearLayout buttonMenu,
      @NonNull EditText etSenha, @NonNull EditText etServidor, @NonNull EditText etUsuario,
      @NonNull LinearLayout linearButton, @NonNull LinearLayout linearlayout,
      @NonNull ImageView logo, @NonNull RelativeLayout relativeBlock, @NonNull TextView tvAddUser,
      @NonNull TextView tvEnterCredentials, @NonNull TextView txtWifi,
      @NonNull ImageView wifiStatus) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.btnLogin = btnLogin;
    this.buttonMenu = buttonMenu;
    this.etSenha = etSenha;
    this.etServidor = etServidor;
    this.etUsuario = etUsuario;
    this.linearButton = linearButton;
    this.linearlayout = linearlayout;
    this.logo = logo;
    this.relativeBlock = relativeBlock;
    this.tvAddUser = tvAddUser;
    this.tvEnterCredentials = tvEnterCredentials;
    this.txtWifi = txtWifi;
    this.wifiStatus = wifiStatus;
  }

  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means parent only supplies layout parameters; the returned
    // view is not added to parent, so the caller must add getRoot() itself or hand it to code that
    // does.
    View rootView = inflater.inflate(LayoutIds.fragment_xc, parent, false);
    // Reassigned before each lookup so that, after a failed lookup, it still holds the id being
    // searched for and the error path can name it.
    int id;
    // Labeled block used as a single exit: any null lookup breaks to the error path below and
    // skips the return, so a partly filled binding is never built.
    missingId: {
      id = ViewIds.activity_login;
      // Each cast assumes the layout puts this id on a view of the matching class; a view of
      // another class fails here with a ClassCastException, not the missing-view error.
      LinearLayout activityLogin = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (activityLogin == null) {
        break missingId;
      }

      id = ViewIds.btnLogin;
      RelativeLayout btnLogin = (RelativeLayout) IdListConverter.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ViewIds.buttonMenu;
      LinearLayout buttonMenu = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = ViewIds.etSenha;
      EditText etSenha = (EditText) IdListConverter.findChildViewById(rootView, id);
      if (etSenha == null) {
        break missingId;
      }

      id = ViewIds.etServidor;
      EditText etServidor = (EditText) IdListConverter.findChildViewById(rootView, id);
      if (etServidor == null) {
        break missingId;
      }

      id = ViewIds.etUsuario;
      EditText etUsuario = (EditText) IdListConverter.findChildViewById(rootView, id);
      if (etUsuario == null) {
        break missingId;
      }

      id = ViewIds.linearButton;
      LinearLayout linearButton = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = ViewIds.linearlayout;
      LinearLayout linearlayout = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = ViewIds.logo;
      ImageView logo = (ImageView) IdListConverter.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.relativeBlock;
      RelativeLayout relativeBlock = (RelativeLayout) IdListConverter.findChildViewById(rootView, id);
      if (relativeBlock == null) {
        break missingId;
      }

      id = ViewIds.tv_add_user;
      TextView tvAddUser = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (tvAddUser == null) {
        break missingId;
      }

      id = ViewIds.tv_enter_credentials;
      TextView tvEnterCredentials = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (tvEnterCredentials == null) {
        break missingId;
      }

      id = ViewIds.txt_wifi;
      TextView txtWifi = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (txtWifi == null) {
        break missingId;
      }

      id = ViewIds.wifi_Status;
      ImageView wifiStatus = (ImageView) IdListConverter.findChildViewById(rootView, id);
      if (wifiStatus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeed, so a root of another
      // class fails only at this point.
      return new FragmentXcBinding((FrameLayout) rootView, activityLogin, btnLogin, buttonMenu, etSenha,
          etServidor, etUsuario, linearButton, linearlayout, logo, relativeBlock, tvAddUser,
          tvEnterCredentials, txtWifi, wifiStatus);
    }
    // Reached only through a break, so id is the first required view found missing in lookup
    // order; for example, if the first three lookups succeed and the etSenha lookup returns null,
    // the message carries that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception replaces a null return, so callers need no null check, but a layout
    // lacking any of these ids fails during inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
