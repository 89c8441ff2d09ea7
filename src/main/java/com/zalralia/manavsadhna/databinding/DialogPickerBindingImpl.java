/*
 * Locates the picker dialog's root, title and list views and hands them to DialogPickerBinding.
 * There are no variables and no observed fields, so each binding pass only clears the dirty flag.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.R;

public class DialogPickerBindingImpl extends DialogPickerBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The title takes slot 1 and the list takes slot 2, while slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.txtPickerTitle, 1);
    sViewsWithIds.put(R.id.recyclerPicker, 2);
  }
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public DialogPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots are filled: the root, the title and the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private DialogPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, so no observed objects are declared.
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (MaterialTextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the first-bind bit and requests a pass, which has nothing to write.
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
    // No variable id is accepted, and returning false tells the caller the value was not set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is pushed to views, and clearing the flag makes hasPendingBindings return false
    // afterwards.
    synchronized (this) { mDirtyFlags = 0; }
  }
}
