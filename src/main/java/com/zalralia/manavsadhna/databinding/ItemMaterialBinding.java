/*
 * Exposes the views of one editable material row, its text fields and its edit and delete buttons,
 * as public final fields. The layout declares no variables, so callers set the texts and click
 * handlers on these views directly.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Binding for item_material: one material line of the pickup being recorded. */
public abstract class ItemMaterialBinding extends ViewDataBinding {
  @NonNull public final MaterialButton btnDelete;
  @NonNull public final MaterialButton btnEdit;
  @NonNull public final MaterialTextView txtActualWeight;
  @NonNull public final MaterialTextView txtAmount;
  @NonNull public final MaterialTextView txtFinalWeight;
  @NonNull public final MaterialTextView txtMaterialName;
  @NonNull public final MaterialTextView txtRate;

  /**
   * Parameters follow the field names in alphabetical order rather than layout order, so the
   * subclass must cast its slots to match.
   */
  protected ItemMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDelete, MaterialButton btnEdit, MaterialTextView txtActualWeight,
      MaterialTextView txtAmount, MaterialTextView txtFinalWeight, MaterialTextView txtMaterialName,
      MaterialTextView txtRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.txtActualWeight = txtActualWeight;
    this.txtAmount = txtAmount;
    this.txtFinalWeight = txtFinalWeight;
    this.txtMaterialName = txtMaterialName;
    this.txtRate = txtRate;
  }
}
