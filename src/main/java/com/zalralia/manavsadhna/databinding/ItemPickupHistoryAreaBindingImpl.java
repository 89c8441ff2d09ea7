/*
 * Binds an area row by putting the adapter on the nested pickup list and letting the history
 * object's expanded state decide whether that list is shown. Each setter sets its own dirty bit,
 * and executeBindings applies only the steps whose inputs changed. So setting history again after
 * an expansion toggle shows or hides the list without touching its adapter.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.feature.waste.PickupHistoryAdapter;
import com.zalralia.manavsadhna.network.response.waste.PickupHistoryList;

/** Dirty flags: 0x1 history (BR 13), 0x2 adapter (BR 1), 0x4 first bind. */
public class ItemPickupHistoryAreaBindingImpl extends ItemPickupHistoryAreaBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The nested list (slot 1) and the root (slot 0) are not in this map, and the constructor
    // clears their tags instead.
    sViewsWithIds.put(R.id.layoutArea, 2);
    sViewsWithIds.put(R.id.txtAreaName, 3);
  }
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ItemPickupHistoryAreaBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots are filled: the root, the nested list, the area layout and the area name.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemPickupHistoryAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (RecyclerView) bindings[1],
        (MaterialTextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerHistory.setTag(null);
    setRootTag(root);
    // Sets the first-bind bit 0x4, which lies in both masks used by executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 0x4L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 13 is history and 1 is adapter, and any other id returns false.
    if (13 == variableId) {
      setHistory((PickupHistoryList) variable);
    } else if (1 == variableId) {
      setAdapter((PickupHistoryAdapter) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setHistory(PickupHistoryList history) {
    this.mHistory = history;
    // The bit is set under the lock, so it cannot fall between executeBindings' snapshot and its
    // clear.
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setAdapter(PickupHistoryAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The snapshot and the clear happen under one lock, so later setters mark a fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PickupHistoryList history = mHistory;
    // 0x6 is the adapter bit (0x2) or first bind (0x4), so a history-only change (0x1) leaves the
    // current adapter in place.
    if ((dirtyFlags & 0x6L) != 0) {
      this.recyclerHistory.setAdapter(mAdapter);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // A null history counts as collapsed. For example, setting a history whose isExpanded is
      // true gives flags 0x1, so this branch runs and the list becomes VISIBLE; GONE also removes
      // the list from layout.
      boolean historyExpanded = history != null && history.isExpanded();
      this.recyclerHistory.setVisibility(historyExpanded ? View.VISIBLE : View.GONE);
    }
  }
}
