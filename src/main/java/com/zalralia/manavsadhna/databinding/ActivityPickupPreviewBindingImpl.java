/*
 * Binds the pickup preview screen by mapping the layout's views into one array, handing them to
 * the base class and passing the title and click listener on to the included header binding. Each
 * setter records a dirty bit and asks for a rebind. executeBindings later takes a snapshot of the
 * bits, clears them, pushes only the changed values into the header, and then runs the header's
 * own pending bindings. The confirm button and the header's back image report to the same
 * ItemClickListener; a confirm click reaches it through mCallback51, which reads the listener at
 * click time.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.base.ItemClickListener;
import com.zalralia.manavsadhna.generated.callback.OnClickListener;

/** Dirty flags: 0x1 header, 0x2 screenTitle (BR 29), 0x4 itemClickListener (BR 19), 0x8 first bind. */
public class ActivityPickupPreviewBindingImpl extends ActivityPickupPreviewBinding implements OnClickListener.Listener {
  /**
   * Size 12 matches the 12 slots mapBindings fills, and the include entry places the header
   * binding at slot 2, inside the root at slot 0.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(12);
  /**
   * Maps view ids to slots 3 to 11, while the root, the confirm button and the header (slots 0 to
   * 2) are not in this id map.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sIncludes.setIncludes(0, new String[] {"layout_header"}, new int[] {2}, new int[] {R.layout.layout_header});
    sViewsWithIds.put(R.id.txtSisterName, 3);
    sViewsWithIds.put(R.id.txtDate, 4);
    sViewsWithIds.put(R.id.recyclerMaterial, 5);
    sViewsWithIds.put(R.id.txtSubTotalValue, 6);
    sViewsWithIds.put(R.id.txtRoundOffValue, 7);
    sViewsWithIds.put(R.id.txtTotalValue, 8);
    sViewsWithIds.put(R.id.txtPaymentStatus, 9);
    sViewsWithIds.put(R.id.layoutPartialAmount, 10);
    sViewsWithIds.put(R.id.txtPartialAmountValue, 11);
  }
  private final ConstraintLayout mboundView0;
  private final View.OnClickListener mCallback51;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with the first-bind
   * bit alone.
   */
  private long mDirtyFlags = -1L;

  public ActivityPickupPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The returned array holds slots 0 to 11, which the private constructor casts one by one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityPickupPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares a single observed local field, the header, which onFieldChange sees as local
    // field 0.
    super(bindingComponent, root, 1, (MaterialButton) bindings[1], (LayoutHeaderBinding) bindings[2],
        (LinearLayout) bindings[10], (RecyclerView) bindings[5], (MaterialTextView) bindings[4],
        (MaterialTextView) bindings[11], (MaterialTextView) bindings[9], (MaterialTextView) bindings[7],
        (MaterialTextView) bindings[3], (MaterialTextView) bindings[6], (MaterialTextView) bindings[8]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tags on views that are bound here so the tag field is left empty after mapping.
    this.btnConfirm.setTag(null);
    this.mboundView0.setTag(null);
    // Attaches the header as a contained binding of this one, so its bindings run through this
    // parent.
    setContainedBinding(this.header);
    setRootTag(root);
    // Source id 1 is the only id used here, and _internalCallbackOnClick ignores it because the
    // confirm button is the only view with this callback.
    this.mCallback51 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns 0x8 rather than ORing it in; 0x8 lies inside both the 0xc and 0xa masks, so the next
    // executeBindings pushes the listener and the title as well.
    synchronized (this) { mDirtyFlags = 0x8L; }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    // Also reports pending work when only the header is dirty, so a forced pass flushes the header
    // too.
    return header.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 29 is screenTitle and 19 is itemClickListener, and any other id returns false so the caller
    // knows it was not accepted.
    if (29 == variableId) {
      setScreenTitle((String) variable);
    } else if (19 == variableId) {
      setItemClickListener((ItemClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setScreenTitle(String screenTitle) {
    this.mScreenTitle = screenTitle;
    // The bit is set under the lock, so it cannot fall between executeBindings' snapshot and its
    // clear.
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
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the header observes with the same lifecycle as this screen.
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the header, is observed, so any other id reports no change.
    return localFieldId == 0 && onChangeHeader((LayoutHeaderBinding) object, fieldId);
  }

  private boolean onChangeHeader(LayoutHeaderBinding header, int fieldId) {
    // Only fieldId 0 marks the header as dirty here, and other property changes inside it are left
    // to the header itself.
    if (fieldId != 0) return false;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The snapshot and the clear happen under one lock, so a setter that runs afterwards sets a
      // fresh bit and requests another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs only on the first pass, because the listener object is fixed and it reads
    // mItemClickListener when clicked.
    if ((dirtyFlags & 0x8L) != 0) {
      this.btnConfirm.setOnClickListener(mCallback51);
    }
    // 0xc is the listener bit (0x4) or the first-bind bit (0x8). For example, after
    // setItemClickListener alone the flags are 0x4, so this runs and the title step (0xa) is
    // skipped.
    if ((dirtyFlags & 0xcL) != 0) {
      header.setItemClickListener(mItemClickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      header.setScreenTitle(mScreenTitle);
    }
    // Runs the header's pending bindings right after its setters, so its views show the values
    // just passed in.
    executeBindingsOn(header);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // The field is read once into a local, so the null check and the call use the same object.
    ItemClickListener itemClickListener = mItemClickListener;
    if (itemClickListener != null) {
      itemClickListener.onItemClickListener(callbackArg_0);
    }
  }
}
