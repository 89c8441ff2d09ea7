/*
 * Finds the root, date and amount views of a payment row and hands them to
 * ItemPickupPaymentBinding. No variables exist, so setVariable refuses every id and a binding pass
 * just clears the flag.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.R;

public class ItemPickupPaymentBindingImpl extends ItemPickupPaymentBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Date is slot 1 and amount is slot 2, while slot 0 is the root.
    sViewsWithIds.put(R.id.txtPaymentDate, 1);
    sViewsWithIds.put(R.id.txtPaymentAmount, 2);
  }
  private final ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ItemPickupPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemPickupPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Swaps the slot order to fit the base constructor, passing slot 2 (the amount) first and slot
    // 1 (the date) second.
    super(bindingComponent, root, 0, (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id, so setting a variable on this row changes nothing.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so the pass only clears the flag.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
