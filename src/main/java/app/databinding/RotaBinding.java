/*
 * Inflates a fixed layout and gathers thirteen looked-up descendant views, plus the root exposed
 * under two references, into one immutable holder with public final fields. Instances come only
 * from the static inflate method, because the constructor is private. inflate looks up each
 * required view by id in a fixed order, returns a complete binding when all are found, and
 * otherwise throws naming the first missing id. The root is not attached to the parent passed in,
 * so callers add getRoot() themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gs.player.ViewIds;
import com.gs.player.LayoutIds;

import util.IdListConverter;

public final class RotaBinding {
  /**
   * Same object as mainLayout; both are set from the one inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon3Pin;

  @NonNull
  public final ImageView icon3Sv;

  @NonNull
  public final ImageView icon3Xtream;

  @NonNull
  public final ImageView logo;

  /**
   * Not looked up by id: inflate assigns the root view itself here, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout pinCodesApi;

  @NonNull
  public final RelativeLayout relLayout1;

  @NonNull
  public final LinearLayout svCodesApi;

  @NonNull
  public final TextView tvLink;

  /**
   * Typed LinearLayout, so the view carrying this id must be a LinearLayout or the cast in inflate
   * throws.
   */
  @NonNull
  public final LinearLayout tvMovieName;

  @NonNull
  public final TextView txtPinCodesApi;

  @NonNull
  public final TextView txtSvCodesApi;

  @NonNull
  public final TextView txtXtreamCodesApi;

  @NonNull
  public final LinearLayout xtreamCodesApi;

  /**
   * Private, so only inflate creates instances, passing references it has already checked for
   * null.
   */
  private RotaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon3Pin,
      @NonNull ImageView icon3Sv, @NonNull ImageView icon3Xtream, @NonNull ImageView logo,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayout pinCodesApi,
      @NonNull RelativeLayout relLayout1, @NonNull LinearLayout svCodesApi, @NonNull TextView tvLink,
      @NonNull LinearLayout tvMovieName, @NonNull TextView txtPinCodesApi,
      @NonNull TextView txtSvCodesApi, @NonNull TextView txtXtreamCodesApi,
      @NonNull LinearLayout xtreamCodesApi) {
    this.rootView = rootView;
    this.icon3Pin = icon3Pin;
    this.icon3Sv = icon3Sv;
    this.icon3Xtream = icon3Xtream;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.pinCodesApi = pinCodesApi;
    this.relLayout1 = relLayout1;
    this.svCodesApi = svCodesApi;
    this.tvLink = tvLink;
    this.tvMovieName = tvMovieName;
    this.txtPinCodesApi = txtPinCodesApi;
    this.txtSvCodesApi = txtSvCodesApi;
    this.txtXtreamCodesApi = txtXtreamCodesApi;
    this.xtreamCodesApi = xtreamCodesApi;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the returned root stays
    // detached.
    View rootView = inflater.inflate(LayoutIds.fragment_rota, parent, false);
    // Set before each lookup so it still holds the failing id when a break jumps to the error
    // path.
    int id;
    // Any null lookup breaks out of this block to the error path, skipping the return, so no
    // partly filled binding is ever built.
    missingId: {
      id = ViewIds.icon3_pin;
      ImageView icon3Pin = (ImageView) IdListConverter.findChildViewById(rootView, id);
      if (icon3Pin == null) {
        break missingId;
      }

      id = ViewIds.icon3_sv;
      ImageView icon3Sv = (ImageView) IdListConverter.findChildViewById(rootView, id);
      if (icon3Sv == null) {
        break missingId;
      }

      id = ViewIds.icon3_xtream;
      ImageView icon3Xtream = (ImageView) IdListConverter.findChildViewById(rootView, id);
      if (icon3Xtream == null) {
        break missingId;
      }

      id = ViewIds.logo;
      ImageView logo = (ImageView) IdListConverter.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException only after the first four lookups succeed, and before the remaining
      // nine are attempted.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = ViewIds.pinCodesApi;
      LinearLayout pinCodesApi = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (pinCodesApi == null) {
        break missingId;
      }

      id = ViewIds.relLayout1;
      RelativeLayout relLayout1 = (RelativeLayout) IdListConverter.findChildViewById(rootView, id);
      if (relLayout1 == null) {
        break missingId;
      }

      id = ViewIds.svCodesApi;
      LinearLayout svCodesApi = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (svCodesApi == null) {
        break missingId;
      }

      id = ViewIds.tv_link;
      TextView tvLink = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = ViewIds.tv_movie_name;
      LinearLayout tvMovieName = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = ViewIds.txt_pin_codes_api;
      TextView txtPinCodesApi = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (txtPinCodesApi == null) {
        break missingId;
      }

      id = ViewIds.txt_sv_codes_api;
      TextView txtSvCodesApi = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (txtSvCodesApi == null) {
        break missingId;
      }

      id = ViewIds.txt_xtream_codes_api;
      TextView txtXtreamCodesApi = (TextView) IdListConverter.findChildViewById(rootView, id);
      if (txtXtreamCodesApi == null) {
        break missingId;
      }

      id = ViewIds.xtreamCodesApi;
      LinearLayout xtreamCodesApi = (LinearLayout) IdListConverter.findChildViewById(rootView, id);
      if (xtreamCodesApi == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again here; the earlier cast has already checked it,
      // so this one cannot fail.
      return new RotaBinding((ConstraintLayout) rootView, icon3Pin, icon3Sv, icon3Xtream, logo,
          mainLayout, pinCodesApi, relLayout1, svCodesApi, tvLink, tvMovieName, txtPinCodesApi,
          txtSvCodesApi, txtXtreamCodesApi, xtreamCodesApi);
    }
    // Reached only via a break, so id is the first absent view in lookup order; for example, if
    // the first four lookups and the root cast succeed but the pinCodesApi lookup returns null,
    // the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a layout missing any of these thirteen ids fails
    // during inflate, and callers never receive a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
