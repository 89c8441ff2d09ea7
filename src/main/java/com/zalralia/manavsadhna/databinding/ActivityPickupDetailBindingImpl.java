/*
 * Binds the pickup detail layout. The constructor fills seventeen view slots, hooks up the header
 * as a child binding and two click callbacks, and requests a first pass. Each setter stores its
 * value, sets one dirty bit and requests a rebind. executeBindings then tests combined masks, so a
 * value is written only when its own bit or the first-bind bit 0x10 is set. Clicks on either
 * button come back through _internalCallbackOnClick to the current listener.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.base.ItemClickListener;
import com.zalralia.manavsadhna.generated.callback.OnClickListener;
import com.zalralia.manavsadhna.network.response.waste.HistoryDetail;
import com.zalralia.manavsadhna.utils.CommonUtils;

/** Dirty flags: 0x1 header, 0x2 screenTitle (BR 29), 0x4 itemClickListener (BR 19), 0x8 history (BR 13), 0x10 first bind. */
public class ActivityPickupDetailBindingImpl extends ActivityPickupDetailBinding implements OnClickListener.Listener {
  /**
   * Slots 1 to 4 are the tagged views txtReceiptNo, txtDate, btnMakePaid and btnRePrint; slot 5 is
   * the header and 6 to 16 are the id-only views.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(17);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sIncludes.setIncludes(0, new String[] {"layout_header"}, new int[] {5}, new int[] {R.layout.layout_header});
    sViewsWithIds.put(R.id.txtWasteRecyclerName, 6);
    sViewsWithIds.put(R.id.txtPaymentStatus, 7);
    sViewsWithIds.put(R.id.recyclerMaterial, 8);
    sViewsWithIds.put(R.id.txtWeight, 9);
    sViewsWithIds.put(R.id.recyclerPayment, 10);
    sViewsWithIds.put(R.id.txtRoundOffValue, 11);
    sViewsWithIds.put(R.id.txtTotal, 12);
    sViewsWithIds.put(R.id.txtTotalValue, 13);
    sViewsWithIds.put(R.id.txtRemainingAmount, 14);
    sViewsWithIds.put(R.id.txtRemainingAmountValue, 15);
    sViewsWithIds.put(R.id.txtFinalTotalValue, 16);
  }
  private final ConstraintLayout mboundView0;
  private final View.OnClickListener mCallback21;
  private final View.OnClickListener mCallback22;
  private long mDirtyFlags = -1L;

  public ActivityPickupDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityPickupDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot table, so argument order and slot numbers must agree; a mismatch
    // either fails at the cast or wires the wrong view.
    super(bindingComponent, root, 1, (MaterialButton) bindings[3], (MaterialButton) bindings[4],
        (LayoutHeaderBinding) bindings[5], (RecyclerView) bindings[8], (RecyclerView) bindings[10],
        (MaterialTextView) bindings[2], (MaterialTextView) bindings[16], (MaterialTextView) bindings[7],
        (MaterialTextView) bindings[1], (MaterialTextView) bindings[14], (MaterialTextView) bindings[15],
        (MaterialTextView) bindings[11], (MaterialTextView) bindings[12], (MaterialTextView) bindings[13],
        (MaterialTextView) bindings[6], (MaterialTextView) bindings[9]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.btnMakePaid.setTag(null);
    this.btnRePrint.setTag(null);
    this.mboundView0.setTag(null);
    this.txtDate.setTag(null);
    this.txtReceiptNo.setTag(null);
    setContainedBinding(this.header);
    setRootTag(root);
    // Source ids 1 and 2 stand for btnMakePaid and btnRePrint; both end in the same listener call.
    this.mCallback21 = new OnClickListener(this, 1);
    this.mCallback22 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // 0x10 sits in every mask of executeBindings, so this bit alone forces a full pass.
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
    } else if (13 == variableId) {
      setHistory((HistoryDetail) variable);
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
  public void setHistory(HistoryDetail history) {
    this.mHistory = history;
    synchronized (this) { mDirtyFlags |= 0x8L; }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the header, is observed; any other id reports no change.
    return localFieldId == 0 && onChangeHeader((LayoutHeaderBinding) object, fieldId);
  }

  private boolean onChangeHeader(LayoutHeaderBinding header, int fieldId) {
    // Field id 0 is the _all entry of the BR table, so only a change to the whole header marks bit
    // 0x1.
    if (fieldId != 0) return false;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copied to a local so the whole pass uses one record even if setHistory runs meanwhile.
    HistoryDetail history = mHistory;
    String historyReceiptNo = null;
    String historyPurchaseDate = null;
    // A null record leaves both strings null, and they are still written below.
    if ((dirtyFlags & 0x18L) != 0 && history != null) {
      historyReceiptNo = history.getReceiptNo();
      historyPurchaseDate = history.getPurchaseDate();
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.btnMakePaid.setOnClickListener(mCallback21);
      this.btnRePrint.setOnClickListener(mCallback22);
    }
    // Worked case: setHistory alone leaves the flags at 0x8. Both 0x8 & 0x14 and 0x8 & 0x12 are
    // zero, so the header is skipped, while 0x8 & 0x18 is not, so date and receipt number are
    // written.
    if ((dirtyFlags & 0x14L) != 0) {
      header.setItemClickListener(mItemClickListener);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      header.setScreenTitle(mScreenTitle);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      CommonUtils.setDate(this.txtDate, historyPurchaseDate);
      TextViewBindingAdapter.setText(this.txtReceiptNo, historyReceiptNo);
    }
    // Runs the header's own pending pass after its variables were set above.
    executeBindingsOn(header);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ItemClickListener itemClickListener = mItemClickListener;
    // A null listener drops the click; source ids other than 1 and 2 are ignored.
    if ((sourceId == 1 || sourceId == 2) && itemClickListener != null) {
      itemClickListener.onItemClickListener(callbackArg_0);
    }
  }
}
