/*
 * Binds the activity_login layout, whose LinearLayout root must hold one child under the
 * nav_host_container ID. inflate builds the tree with no parent, looks up that single child, and
 * either returns the binding or throws with the missing ID's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import util.IdListConverter;

public final class LoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout navHostContainer;

  private LoginBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout navHostContainer) {
    this.rootView = rootView;
    this.navHostContainer = navHostContainer;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root cast to LinearLayout and the child cast to FrameLayout both throw
    // ClassCastException if the layout declares other types under these IDs.
    View rootView = inflater.inflate(com.gs.player.LayoutIds.activity_login, null, false);
    int id;
    missingId: {
      id = com.gs.player.ViewIds.nav_host_container;
      FrameLayout navHostContainer = (FrameLayout) IdListConverter.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      return new LoginBinding((LinearLayout) rootView, navHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
