/*
 * Binds the pickup history layout with the same dirty-bit pattern as the other screens, but
 * without click callbacks. The class implements no click listener, so the item click listener only
 * reaches the header. Setters mark one bit each and request a rebind. executeBindings applies the
 * header values and the adapter when their bit or the first-bind bit 0x10 is set.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.kizitonwose.calendar.view.WeekCalendarView;
import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.base.ItemClickListener;
import com.zalralia.manavsadhna.feature.waste.PickupHistoryAreaAdapter;

/** Dirty flags: 0x1 header, 0x2 screenTitle (BR 29), 0x4 itemClickListener (BR 19), 0x8 adapter (BR 1), 0x10 first bind. */
public class ActivityPickupHistoryBindingImpl extends ActivityPickupHistoryBinding {
  /**
   * Five slots: 0 the root, 1 recyclerPickupHistory, 2 the header, 3 titlesContainer, 4
   * weekCalendarView.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sIncludes.setIncludes(0, new String[] {"layout_header"}, new int[] {2}, new int[] {R.layout.layout_header});
    sViewsWithIds.put(R.id.titlesContainer, 3);
    sViewsWithIds.put(R.id.weekCalendarView, 4);
  }
  private final ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ActivityPickupHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityPickupHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 covers the header, the one observed child.
    super(bindingComponent, root, 1, (LayoutHeaderBinding) bindings[2], (RecyclerView) bindings[1],
        (LinearLayout) bindings[3], (WeekCalendarView) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerPickupHistory.setTag(null);
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The first-bind bit; each mask below contains it, so the first pass sets the header values
    // and the adapter together.
    synchronized (this) { mDirtyFlags = 0x10L; }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    return header.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (29 == variableId) {
      setScreenTitle((String) variable);
    } else if (19 == variableId) {
      setItemClickListener((ItemClickListener) variable);
    } else if (1 == variableId) {
      // Variable id 1 is adapter in the BR table; unknown ids return false so callers know nothing
      // was set.
      setAdapter((PickupHistoryAreaAdapter) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setScreenTitle(String screenTitle) {
    this.mScreenTitle = screenTitle;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.mItemClickListener = itemClickListener;
    synchronized (this) { mDirtyFlags |= 0x4L; }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setAdapter(PickupHistoryAreaAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) { mDirtyFlags |= 0x8L; }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return localFieldId == 0 && onChangeHeader((LayoutHeaderBinding) object, fieldId);
  }

  private boolean onChangeHeader(LayoutHeaderBinding header, int fieldId) {
    if (fieldId != 0) return false;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    return true;
  }

  @Override
  protected void executeBindings() {
    // Taken and cleared in one locked step, so bits set during the pass survive to the next one.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x14L) != 0) {
      header.setItemClickListener(mItemClickListener);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      header.setScreenTitle(mScreenTitle);
    }
    // Worked case: setAdapter gives flags 0x8. Since 0x8 & 0x18 is nonzero, the adapter is
    // installed, while 0x14 and 0x12 miss, leaving the header alone.
    if ((dirtyFlags & 0x18L) != 0) {
      this.recyclerPickupHistory.setAdapter(mAdapter);
    }
    // The header's pass runs even when no bit here was set, so its own pending changes still
    // apply.
    executeBindingsOn(header);
  }
}
