/*
 * Binds the shared screen header by writing the title string to the title text and sending a back
 * image click, with the clicked view, to the ItemClickListener. A parent such as the pickup
 * preview binding sets both values through the setters and then runs this binding's pass. The
 * listener is looked up at click time, so changing it needs no rebind; only the title and the
 * one-time click hookup depend on the dirty bits.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalralia.manavsadhna.base.ItemClickListener;
import com.zalralia.manavsadhna.generated.callback.OnClickListener;

/** Dirty flags: 0x1 screenTitle (BR 29), 0x2 itemClickListener (BR 19), 0x4 first bind. */
public class LayoutHeaderBindingImpl extends LayoutHeaderBinding implements OnClickListener.Listener {
  private final ConstraintLayout mboundView0;
  private final View.OnClickListener mCallback11;
  private long mDirtyFlags = -1L;

  public LayoutHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No include or id map is passed, and the three slots are the root, the back image and the
    // title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private LayoutHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.imgBack.setTag(null);
    this.mboundView0.setTag(null);
    this.textTitle.setTag(null);
    setRootTag(root);
    // Source id 1 belongs to the back image, which is the only click source.
    this.mCallback11 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags with 0x4, which lies in the 0x5 mask, so the first pass also writes the
    // title.
    synchronized (this) { mDirtyFlags = 0x4L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 29 is the title and 19 is the listener, the same ids the pickup preview binding forwards.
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
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.mItemClickListener = itemClickListener;
    // Bit 0x2 is not tested in executeBindings, because the click path reads the field directly.
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(19);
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
      dirtyFlags = mDirtyFlags;
      // The snapshot and the clear happen under one lock, so later setters mark a fresh pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached only on the first pass, and this listener object is never replaced.
      this.imgBack.setOnClickListener(mCallback11);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Runs for a title change (0x1) or first bind (0x4). For example, flags of 0x2 from a
      // listener change alone skip this.
      TextViewBindingAdapter.setText(this.textTitle, mScreenTitle);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ItemClickListener itemClickListener = mItemClickListener;
    if (itemClickListener != null) {
      // Passes the back image view that was clicked, and nothing happens if no listener is set.
      itemClickListener.onItemClickListener(callbackArg_0);
    }
  }
}
