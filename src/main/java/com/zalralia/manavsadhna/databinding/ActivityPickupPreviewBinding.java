/*
 * Exposes the pickup preview screen's views and two bindable variables, title and click listener,
 * whose setters are left to a subclass. It holds eleven view references, one of them the header's
 * nested binding. The getters return the stored value without side effects.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalralia.manavsadhna.base.ItemClickListener;

/** Binding for activity_pickup_preview: the pickup about to be saved, confirmed with btnConfirm. */
public abstract class ActivityPickupPreviewBinding extends ViewDataBinding {
  @NonNull public final MaterialButton btnConfirm;
  /**
   * Nested binding for the included header layout.
   */
  @NonNull public final LayoutHeaderBinding header;
  @NonNull public final LinearLayout layoutPartialAmount;
  @NonNull public final RecyclerView recyclerMaterial;
  /**
   * No variable declared here holds a date, name or amount, so nothing bound to this class carries
   * content for these text views.
   */
  @NonNull public final MaterialTextView txtDate;
  @NonNull public final MaterialTextView txtPartialAmountValue;
  @NonNull public final MaterialTextView txtPaymentStatus;
  @NonNull public final MaterialTextView txtRoundOffValue;
  @NonNull public final MaterialTextView txtSisterName;
  @NonNull public final MaterialTextView txtSubTotalValue;
  @NonNull public final MaterialTextView txtTotalValue;
  /**
   * Null until a setter runs; getScreenTitle then returns null.
   */
  @Bindable protected String mScreenTitle;
  @Bindable protected ItemClickListener mItemClickListener;

  /**
   * Stores each passed view once; every field is final, so the references stay fixed for the life
   * of this binding.
   */
  protected ActivityPickupPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnConfirm, LayoutHeaderBinding header, LinearLayout layoutPartialAmount,
      RecyclerView recyclerMaterial, MaterialTextView txtDate,
      MaterialTextView txtPartialAmountValue, MaterialTextView txtPaymentStatus,
      MaterialTextView txtRoundOffValue, MaterialTextView txtSisterName,
      MaterialTextView txtSubTotalValue, MaterialTextView txtTotalValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.header = header;
    this.layoutPartialAmount = layoutPartialAmount;
    this.recyclerMaterial = recyclerMaterial;
    this.txtDate = txtDate;
    this.txtPartialAmountValue = txtPartialAmountValue;
    this.txtPaymentStatus = txtPaymentStatus;
    this.txtRoundOffValue = txtRoundOffValue;
    this.txtSisterName = txtSisterName;
    this.txtSubTotalValue = txtSubTotalValue;
    this.txtTotalValue = txtTotalValue;
  }

  public abstract void setScreenTitle(@Nullable String screenTitle);

  @Nullable
  public String getScreenTitle() {
    return mScreenTitle;
  }

  /**
   * Abstract: storing the value and any rebind are left to the subclass.
   */
  public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

  @Nullable
  public ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }
}
