/*
 * Exposes the amount and date text views of one payment row as public final fields for callers to
 * fill.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;

/** Binding for item_pickup_payment: one payment made against a pickup. */
public abstract class ItemPickupPaymentBinding extends ViewDataBinding {
  @NonNull public final MaterialTextView txtPaymentAmount;
  @NonNull public final MaterialTextView txtPaymentDate;

  /**
   * Amount comes before date here, which is the reverse of their layout slots.
   */
  protected ItemPickupPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView txtPaymentAmount, MaterialTextView txtPaymentDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtPaymentAmount = txtPaymentAmount;
    this.txtPaymentDate = txtPaymentDate;
  }
}
