/*
 * Inflates the audio item layout straight into a caller-supplied parent and binds that parent as
 * the root. As a result, getRoot returns the caller's ViewGroup rather than a view created here.
 * bind then needs only one child, the audio view, and throws naming its id if it is absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.McAudioView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesRecyclerItemAudioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final McAudioView audioView;

  private PFavoritesRecyclerItemAudioBinding(@NonNull View rootView,
      @NonNull McAudioView audioView) {
    this.rootView = rootView;
    this.audioView = audioView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Unlike the other methods here, it returns without any AppMethodBeat calls.
    return this.rootView;
  }

  @NonNull
  public static PFavoritesRecyclerItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(106963);
    // A null parent is rejected with a NullPointerException whose message is "parent", before
    // anything is inflated.
    if (parent != null) {
      // With a non-null root, the two-argument inflate attaches the layout's content to parent.
      // That is why bind is given parent and can find audio_view beneath it.
      inflater.inflate(R.layout.p_favorites_recycler_item_audio, parent);
      PFavoritesRecyclerItemAudioBinding binding = bind(parent);
      AppMethodBeat.o(106963);
      return binding;
    } else {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(106963);
      throw e;
    }
  }

  @NonNull
  public static PFavoritesRecyclerItemAudioBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(106969);
    int id = R.id.audio_view;
    // The only lookup. If it returns null, the else branch turns R.id.audio_view into its resource
    // name for the exception text.
    McAudioView audioView = (McAudioView)rootView.findViewById(id);
    if (audioView != null) {
      // rootView is whatever view bind received; on the inflate path that is the parent, not the
      // inflated content.
      PFavoritesRecyclerItemAudioBinding binding = new PFavoritesRecyclerItemAudioBinding(rootView, audioView);
      AppMethodBeat.o(106969);
      return binding;
    } else {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(106969);
      throw e;
    }
  }
}
