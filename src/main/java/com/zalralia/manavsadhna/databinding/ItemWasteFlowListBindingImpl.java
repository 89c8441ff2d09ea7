/*
 * Concrete binding that fills a waste flow row. The creation date goes through
 * CommonUtils.setDate, the loss reason becomes the remark and controls whether it is shown, and
 * the weight string is formatted with the str_weight_value resource. setWasteFlow, or setVariable
 * with id 37, sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings reads and clears
 * the mask under the lock, and it rewrites all four view properties when either bit is set. No
 * field observers are registered, so edits inside a bound entry appear only after it is set again
 * or the binding is invalidated.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.network.response.in_out_flow.WasteFlowList;
import com.zalralia.manavsadhna.utils.CommonUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public class ItemWasteFlowListBindingImpl extends ItemWasteFlowListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final MaterialCardView rootCard;

  /**
   * All bits are set at start so pending work is reported; the constructor's invalidateAll then
   * narrows the mask to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemWasteFlowListBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 views are mapped: 0 is the root card, 1 the date, 2 the weight and 3 the remark. The super
    // call passes 3 before 2 to match the remark-then-weight parameters.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemWasteFlowListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[2]
        );
    this.rootCard = (MaterialCardView) bindings[0];
    this.rootCard.setTag(null);
    this.txtInFlowDate.setTag(null);
    this.txtRemark.setTag(null);
    this.txtWeight.setTag(null);
    setRootTag(root);
    // Guarantees a first full bind, so the views are set up even before any entry arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 37 belongs to this layout; any other id returns false.
    if (37 == variableId) {
      setWasteFlow((WasteFlowList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWasteFlow(@Nullable WasteFlowList WasteFlow) {
    this.mWasteFlow = WasteFlow;
    synchronized(this) {
      // Shares the lock with executeBindings, so a change made during a bind survives the mask
      // being cleared.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WasteFlowList wasteFlow = mWasteFlow;
    java.lang.String wasteFlowCreatedAt = null;
    java.lang.String wasteFlowLossReason = null;
    java.lang.String wasteFlowWeight = null;
    int txtRemarkVisibility = 0;
    java.lang.String weightStr = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null entry leaves the date, reason and weight null, so the remark is hidden and the
        // date helper receives null. Only null hides the remark; an empty loss reason still makes
        // it visible. Unlike the type row, the weight is already a string and goes into the format
        // as it is.
        if (wasteFlow != null) {
          // read wasteFlow.createdAt
          wasteFlowCreatedAt = wasteFlow.getCreatedAt();
          // read wasteFlow.lossReason
          wasteFlowLossReason = wasteFlow.getLossReason();
          // read wasteFlow.weight
          wasteFlowWeight = wasteFlow.getWeight();
        }


        // remark is shown only when a loss reason is present
        txtRemarkVisibility = ((wasteFlowLossReason) != (null)) ? (View.VISIBLE) : (View.GONE);


        // read wasteFlow.weight
        weightStr = txtWeight.getResources().getString(R.string.str_weight_value, wasteFlowWeight);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // The raw createdAt string goes to CommonUtils.setDate, which does the formatting.
      CommonUtils.setDate(this.txtInFlowDate, wasteFlowCreatedAt);
      TextViewBindingAdapter.setText(this.txtRemark, wasteFlowLossReason);
      // Visibility is set on every pass, so a row reused for another entry hides a remark it
      // showed before.
      this.txtRemark.setVisibility(txtRemarkVisibility);
      TextViewBindingAdapter.setText(this.txtWeight, weightStr);
    }
  }
}
