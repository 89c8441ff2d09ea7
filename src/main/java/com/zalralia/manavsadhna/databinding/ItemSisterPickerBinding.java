/*
 * Exposes one sister picker row's layout and name text as public final fields, and callers set the
 * name and any click handling themselves.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;

/** Binding for item_sister_picker: one sister in the picker list. */
public abstract class ItemSisterPickerBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout layoutSister;
  @NonNull public final MaterialTextView textName;

  /**
   * layoutSister is the row's root view, as passed in by the subclass.
   */
  protected ItemSisterPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutSister, MaterialTextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSister = layoutSister;
    this.textName = textName;
  }
}
