/*
 * Binds a pickup row. On the first pass the row layout gets a click listener, and whenever the
 * pickup changes, its receipt number and final total are written to the text views. A click passes
 * the current pickup, read at click time, to the HistoryClick handler, so moving the row to
 * another pickup needs no new listener. The handler's own dirty bit is not tested during binding,
 * because only the click path reads it.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.feature.waste.PickupHistoryAdapter;
import com.zalralia.manavsadhna.generated.callback.OnClickListener;
import com.zalralia.manavsadhna.network.response.waste.PickupHistory;

/** Dirty flags: 0x1 history (BR 13), 0x2 historyClick (BR 14), 0x4 first bind. */
public class ItemPickupHistoryBindingImpl extends ItemPickupHistoryBinding implements OnClickListener.Listener {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the two views with no bound data are mapped by id; the root, receipt and amount take
    // slots 0, 1 and 2.
    sViewsWithIds.put(R.id.txtWasteRecyclerName, 3);
    sViewsWithIds.put(R.id.txtPaymentStatus, 4);
  }
  private final View.OnClickListener mCallback31;
  private long mDirtyFlags = -1L;

  public ItemPickupHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots are filled: the row root, the receipt, the amount, the recycler name and the
    // payment status.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemPickupHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2],
        (MaterialTextView) bindings[4], (MaterialTextView) bindings[1], (MaterialTextView) bindings[3]);
    this.layoutHistory.setTag(null);
    this.txtAmount.setTag(null);
    this.txtReceiptNo.setTag(null);
    setRootTag(root);
    // Source id 1 is ignored in _internalCallbackOnClick because the row layout is the only click
    // source.
    this.mCallback31 = new OnClickListener(this, 1);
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
    // 13 is history and 14 is historyClick, and other ids return false.
    if (13 == variableId) {
      setHistory((PickupHistory) variable);
    } else if (14 == variableId) {
      setHistoryClick((PickupHistoryAdapter.HistoryClick) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setHistory(PickupHistory history) {
    this.mHistory = history;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setHistoryClick(PickupHistoryAdapter.HistoryClick historyClick) {
    this.mHistoryClick = historyClick;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    notifyPropertyChanged(14);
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
    PickupHistory history = mHistory;
    // The listener is attached once, and it reads mHistory and mHistoryClick when clicked.
    if ((dirtyFlags & 0x4L) != 0) {
      this.layoutHistory.setOnClickListener(mCallback31);
    }
    // 0x5 is the history bit (0x1) or first bind (0x4), so a handler-only change (0x2) skips the
    // texts.
    if ((dirtyFlags & 0x5L) != 0) {
      String receiptNo = history != null ? history.getReceiptNo() : null;
      // A null history shows 0 as the total and sets the receipt text to null.
      int finalTotal = history != null ? history.getFinalTotal() : 0;
      // The total becomes a string argument of the str_rate_value format; for example, finalTotal
      // 250 passes "250" as that argument.
      TextViewBindingAdapter.setText(this.txtAmount,
          txtAmount.getResources().getString(R.string.str_rate_value, String.valueOf(finalTotal)));
      TextViewBindingAdapter.setText(this.txtReceiptNo, receiptNo);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    PickupHistoryAdapter.HistoryClick historyClick = mHistoryClick;
    if (historyClick != null) {
      // mHistory is passed on as it stands, which is null if no pickup was ever set.
      historyClick.onHistoryClick(mHistory);
    }
  }
}
