/*
 * Exposes the four text views of one stored pickup material line as public final fields. The
 * layout declares no variables, so callers write the texts directly.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;

/** Binding for item_pickup_material: one material line of a stored pickup. */
public abstract class ItemPickupMaterialBinding extends ViewDataBinding {
  @NonNull public final MaterialTextView txtAmount;
  @NonNull public final MaterialTextView txtMaterialName;
  @NonNull public final MaterialTextView txtRate;
  @NonNull public final MaterialTextView txtWeight;

  /**
   * Parameters follow the field names in alphabetical order rather than layout order.
   */
  protected ItemPickupMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView txtAmount, MaterialTextView txtMaterialName, MaterialTextView txtRate,
      MaterialTextView txtWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAmount = txtAmount;
    this.txtMaterialName = txtMaterialName;
    this.txtRate = txtRate;
    this.txtWeight = txtWeight;
  }
}
