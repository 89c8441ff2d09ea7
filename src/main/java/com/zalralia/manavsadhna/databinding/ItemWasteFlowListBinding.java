/*
 * Abstract binding for item_waste_flow_list, holding that layout's date, remark and weight text
 * views and the bound WasteFlowList entry. Its static inflate and bind overloads all go to
 * ViewDataBinding with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setWasteFlow is left to the subclass, while getWasteFlow
 * only returns the stored reference.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.network.response.in_out_flow.WasteFlowList;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemWasteFlowListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView txtInFlowDate;

  @NonNull
  public final MaterialTextView txtRemark;

  @NonNull
  public final MaterialTextView txtWeight;

  /**
   * Entry displayed by the row; null until a caller sets it.
   */
  @Bindable
  protected WasteFlowList mWasteFlow;

  /**
   * The subclass passes the views in parameter order, date then remark then weight, which differs
   * from their index order in the mapped array.
   */
  protected ItemWasteFlowListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView txtInFlowDate, MaterialTextView txtRemark, MaterialTextView txtWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtInFlowDate = txtInFlowDate;
    this.txtRemark = txtRemark;
    this.txtWeight = txtWeight;
  }

  public abstract void setWasteFlow(@Nullable WasteFlowList wasteFlow);

  @Nullable
  public WasteFlowList getWasteFlow() {
    return mWasteFlow;
  }

  @NonNull
  public static ItemWasteFlowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWasteFlowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so it alone decides whether the inflated view joins root.
    return ViewDataBinding.<ItemWasteFlowListBinding>inflateInternal(inflater, R.layout.item_waste_flow_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWasteFlowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWasteFlowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ItemWasteFlowListBinding>inflateInternal(inflater, R.layout.item_waste_flow_list, null, false, component);
  }

  public static ItemWasteFlowListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWasteFlowListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated item_waste_flow_list layout.
    return (ItemWasteFlowListBinding)bind(component, view, R.layout.item_waste_flow_list);
  }
}
