/*
 * Holds the picker dialog's list and title views as public final fields for callers to fill; the
 * layout binds no variables, so the class adds nothing beyond these views.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;

/** Binding for dialog_picker, the list dialog shared by the sister and vehicle pickers. */
public abstract class DialogPickerBinding extends ViewDataBinding {
  @NonNull public final RecyclerView recyclerPicker;
  @NonNull public final MaterialTextView txtPickerTitle;

  /**
   * The subclass supplies the views it found in the layout, and the local field count goes
   * straight to ViewDataBinding.
   */
  protected DialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerPicker, MaterialTextView txtPickerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerPicker = recyclerPicker;
    this.txtPickerTitle = txtPickerTitle;
  }
}
