/*
 * Finds a sister row's root layout and its name text and passes them to ItemSisterPickerBinding.
 * With no variables, each binding pass only clears the dirty flag.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.R;

public class ItemSisterPickerBindingImpl extends ItemSisterPickerBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the name is found by id, because the root is slot 0.
    sViewsWithIds.put(R.id.textName, 1);
  }
  private long mDirtyFlags = -1L;

  public ItemSisterPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemSisterPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root itself, kept as layoutSister, so no separate root field is needed.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1]);
    this.layoutSister.setTag(null);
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
    // No ids are accepted, so any variable set on this row is reported as not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) { mDirtyFlags = 0; }
  }
}
