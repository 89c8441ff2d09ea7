/*
 * Finds a material row's root and its seven child views by id and passes them to
 * ItemMaterialBinding in that class's parameter order. With no variables, setVariable refuses
 * every id and a binding pass only clears the dirty flag.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.R;

public class ItemMaterialBindingImpl extends ItemMaterialBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 7 follow layout order, and slot 0 is the root ConstraintLayout.
    sViewsWithIds.put(R.id.txtMaterialName, 1);
    sViewsWithIds.put(R.id.txtActualWeight, 2);
    sViewsWithIds.put(R.id.txtFinalWeight, 3);
    sViewsWithIds.put(R.id.txtRate, 4);
    sViewsWithIds.put(R.id.txtAmount, 5);
    sViewsWithIds.put(R.id.btnEdit, 6);
    sViewsWithIds.put(R.id.btnDelete, 7);
  }
  private final ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ItemMaterialBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots are filled: the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to fit the base constructor. For example, btnDelete is slot 7 but comes
    // first, and txtMaterialName is slot 1 but comes sixth.
    super(bindingComponent, root, 0, (MaterialButton) bindings[7], (MaterialButton) bindings[6],
        (MaterialTextView) bindings[2], (MaterialTextView) bindings[5],
        (MaterialTextView) bindings[3], (MaterialTextView) bindings[1],
        (MaterialTextView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the row dirty and requests a pass, which has nothing to set here.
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
    // Every id returns false, because this row has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, and callers fill the views themselves.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
