/*
 * Declares the views of one pickup row and two bindable inputs: the pickup that is shown and the
 * click handler that receives it. The subclass implements both setters, fills the receipt and
 * amount texts from the pickup, and sends a click on the row layout to the handler.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.feature.waste.PickupHistoryAdapter;
import com.zalralia.manavsadhna.network.response.waste.PickupHistory;

/** Binding for item_pickup_history: one pickup row; a click on it reports history to historyClick. */
public abstract class ItemPickupHistoryBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout layoutHistory;
  @NonNull public final MaterialTextView txtAmount;
  @NonNull public final MaterialTextView txtPaymentStatus;
  @NonNull public final MaterialTextView txtReceiptNo;
  @NonNull public final MaterialTextView txtWasteRecyclerName;
  /**
   * These fields are protected so the subclass can read them during binding and at click time.
   */
  @Bindable protected PickupHistory mHistory;
  @Bindable protected PickupHistoryAdapter.HistoryClick mHistoryClick;

  protected ItemPickupHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutHistory, MaterialTextView txtAmount, MaterialTextView txtPaymentStatus,
      MaterialTextView txtReceiptNo, MaterialTextView txtWasteRecyclerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHistory = layoutHistory;
    this.txtAmount = txtAmount;
    this.txtPaymentStatus = txtPaymentStatus;
    this.txtReceiptNo = txtReceiptNo;
    this.txtWasteRecyclerName = txtWasteRecyclerName;
  }

  public abstract void setHistory(@Nullable PickupHistory history);

  public abstract void setHistoryClick(@Nullable PickupHistoryAdapter.HistoryClick historyClick);

  /**
   * Returns the handler last given to setHistoryClick, or null if none has been given.
   */
  @Nullable
  public PickupHistoryAdapter.HistoryClick getHistoryClick() {
    return mHistoryClick;
  }
}
