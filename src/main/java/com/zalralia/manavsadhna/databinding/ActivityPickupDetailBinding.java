/*
 * Exposes the pickup detail screen's views and three bindable variables: title, click listener and
 * the history record. ActivityPickupDetailBindingImpl implements the setters. Its binding pass
 * sends the title and the listener to the included header, and fills two text views from the
 * record.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.base.ItemClickListener;
import com.zalralia.manavsadhna.network.response.waste.HistoryDetail;

/** Binding for activity_pickup_detail: receipt number and date come from history, the rest from the activity. */
public abstract class ActivityPickupDetailBinding extends ViewDataBinding {
  /**
   * Both buttons report to mItemClickListener; only the view passed in tells them apart.
   */
  @NonNull public final MaterialButton btnMakePaid;
  @NonNull public final MaterialButton btnRePrint;
  /**
   * Receives the title and the listener on each binding pass that has them marked dirty.
   */
  @NonNull public final LayoutHeaderBinding header;
  /**
   * The recyclers and every text view except txtDate and txtReceiptNo are left alone by the
   * binding pass; neither recycler has a bound adapter.
   */
  @NonNull public final RecyclerView recyclerMaterial;
  @NonNull public final RecyclerView recyclerPayment;
  /**
   * Filled from the record's purchase date through CommonUtils.setDate.
   */
  @NonNull public final MaterialTextView txtDate;
  @NonNull public final MaterialTextView txtFinalTotalValue;
  @NonNull public final MaterialTextView txtPaymentStatus;
  @NonNull public final MaterialTextView txtReceiptNo;
  @NonNull public final MaterialTextView txtRemainingAmount;
  @NonNull public final MaterialTextView txtRemainingAmountValue;
  @NonNull public final MaterialTextView txtRoundOffValue;
  @NonNull public final MaterialTextView txtTotal;
  @NonNull public final MaterialTextView txtTotalValue;
  @NonNull public final MaterialTextView txtWasteRecyclerName;
  @NonNull public final MaterialTextView txtWeight;
  @Bindable protected String mScreenTitle;
  @Bindable protected ItemClickListener mItemClickListener;
  /**
   * The record behind txtReceiptNo and txtDate; setting it to null passes null to both.
   */
  @Bindable protected HistoryDetail mHistory;

  protected ActivityPickupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnMakePaid, MaterialButton btnRePrint, LayoutHeaderBinding header,
      RecyclerView recyclerMaterial, RecyclerView recyclerPayment, MaterialTextView txtDate,
      MaterialTextView txtFinalTotalValue, MaterialTextView txtPaymentStatus,
      MaterialTextView txtReceiptNo, MaterialTextView txtRemainingAmount,
      MaterialTextView txtRemainingAmountValue, MaterialTextView txtRoundOffValue,
      MaterialTextView txtTotal, MaterialTextView txtTotalValue,
      MaterialTextView txtWasteRecyclerName, MaterialTextView txtWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMakePaid = btnMakePaid;
    this.btnRePrint = btnRePrint;
    this.header = header;
    this.recyclerMaterial = recyclerMaterial;
    this.recyclerPayment = recyclerPayment;
    this.txtDate = txtDate;
    this.txtFinalTotalValue = txtFinalTotalValue;
    this.txtPaymentStatus = txtPaymentStatus;
    this.txtReceiptNo = txtReceiptNo;
    this.txtRemainingAmount = txtRemainingAmount;
    this.txtRemainingAmountValue = txtRemainingAmountValue;
    this.txtRoundOffValue = txtRoundOffValue;
    this.txtTotal = txtTotal;
    this.txtTotalValue = txtTotalValue;
    this.txtWasteRecyclerName = txtWasteRecyclerName;
    this.txtWeight = txtWeight;
  }

  /**
   * Forwarded to the header rather than shown by a view of this layout.
   */
  public abstract void setScreenTitle(@Nullable String screenTitle);

  @Nullable
  public String getScreenTitle() {
    return mScreenTitle;
  }

  public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

  @Nullable
  public ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setHistory(@Nullable HistoryDetail history);

  @Nullable
  public HistoryDetail getHistory() {
    return mHistory;
  }
}
