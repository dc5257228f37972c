/*
 * Holds typed references to the nine child views of one inflated item layout, so callers reach
 * them without repeated lookups. Both inflate overloads lead into bind. bind looks up each
 * required id under the root and builds the object only when every view is present. Otherwise it
 * throws a NullPointerException naming the first id that was absent. The instance holds nothing
 * beyond these final references, and each public method brackets its work with an
 * AppMethodBeat.i/o pair that shares one fixed argument.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterGroupAssistantItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires; its type is
   * LinearLayout because bind casts the passed view to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateAgain;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPersons;

  @NonNull
  public final TextView tvPersonsExpand;

  @NonNull
  public final TextView tvTime;

  private ViewAdapterGroupAssistantItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull CheckBox checkbox,
      @NonNull ImageView imageArrow, @NonNull TextView tvContent, @NonNull TextView tvCreateAgain,
      @NonNull TextView tvNum, @NonNull TextView tvPersons, @NonNull TextView tvPersonsExpand,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.checkbox = checkbox;
    this.imageArrow = imageArrow;
    this.tvContent = tvContent;
    this.tvCreateAgain = tvCreateAgain;
    this.tvNum = tvNum;
    this.tvPersons = tvPersons;
    this.tvPersonsExpand = tvPersonsExpand;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same view object that bind received, unchanged, for every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(79709);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(79709);
    return linearLayout;
  }

  /**
   * Builds a detached view: the null parent means the root gets no layout params from a container
   * and is attached nowhere.
   */
  @NonNull
  public static ViewAdapterGroupAssistantItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(79704);
    ViewAdapterGroupAssistantItemBinding viewAdapterGroupAssistantItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(79704);
    return viewAdapterGroupAssistantItemBinding;
  }

  @NonNull
  public static ViewAdapterGroupAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(79706);
    // Passing the parent with attachToRoot forced to false lets the inflater build layout params
    // from the parent but still return the layout's own root, which bind needs. Attaching is then
    // done by hand. With a true flag the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.view_adapter_group_assistant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to the parent.
    ViewAdapterGroupAssistantItemBinding viewAdapterGroupAssistantItemBinding = bind(root);
    AppMethodBeat.o(79706);
    return viewAdapterGroupAssistantItemBinding;
  }

  @NonNull
  public static ViewAdapterGroupAssistantItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    AppMethodBeat.i(79708);
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, and
    // leaving the block normally is the only way to reach the error path. Lookups run in field
    // order and stop at the first miss, so only one absent view is ever reported.
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.image_arrow;
      ImageView imageArrow = rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tv_create_again;
      TextView tvCreateAgain = rootView.findViewById(id);
      if (tvCreateAgain == null) {
        break missingId;
      }
      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }
      id = R.id.tv_persons;
      TextView tvPersons = rootView.findViewById(id);
      if (tvPersons == null) {
        break missingId;
      }
      id = R.id.tv_persons_expand;
      TextView tvPersonsExpand = rootView.findViewById(id);
      if (tvPersonsExpand == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root class raises
      // ClassCastException here, after all children were found.
      ViewAdapterGroupAssistantItemBinding viewAdapterGroupAssistantItemBinding = new ViewAdapterGroupAssistantItemBinding((LinearLayout) rootView, bottomWrapper, checkbox, imageArrow, tvContent, tvCreateAgain, tvNum, tvPersons, tvPersonsExpand, tvTime);
      AppMethodBeat.o(79708);
      return viewAdapterGroupAssistantItemBinding;
    }
    // getResourceName yields a full "package:type/entry" name. For example, if only tv_num is
    // absent, id equals R.id.tv_num at the break and the message ends in "id/tv_num".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The closing call comes before the throw so the failure exit is paired just like the
    // successful return.
    AppMethodBeat.o(79708);
    throw nullPointerException;
  }
}
