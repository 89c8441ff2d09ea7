/*
 * Binds the bottom sheet layout for adding a waste entry: a card holding a title, a divider,
 * weight and remarks fields with their input layouts, and a save image. It keeps one bindable
 * ItemClickListener, whose setter a subclass implements. The static inflate and bind methods all
 * reach ViewDataBinding with R.layout.bottom_sheet_add_waste_flow.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.base.ItemClickListener;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract because a subclass supplies setItemClickListener and applies the listener to the views.
 */
public abstract class BottomSheetAddWasteFlowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardWasteEntry;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final TextInputEditText edtRemarks;

  @NonNull
  public final TextInputEditText edtWeight;

  @NonNull
  public final AppCompatImageView imgSave;

  @NonNull
  public final TextInputLayout layoutRemarks;

  @NonNull
  public final TextInputLayout layoutWeight;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Null until set; the subclass reads it when imgSave is clicked.
   */
  @Bindable
  protected ItemClickListener mItemClickListener;

  /**
   * The views arrive already located; the subclass passes 0 as the local field count because it
   * observes no objects.
   */
  protected BottomSheetAddWasteFlowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardWasteEntry, MaterialDivider divider1,
      TextInputEditText edtRemarks, TextInputEditText edtWeight, AppCompatImageView imgSave,
      TextInputLayout layoutRemarks, TextInputLayout layoutWeight, MaterialTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardWasteEntry = cardWasteEntry;
    this.divider1 = divider1;
    this.edtRemarks = edtRemarks;
    this.edtWeight = edtWeight;
    this.imgSave = imgSave;
    this.layoutRemarks = layoutRemarks;
    this.layoutWeight = layoutWeight;
    this.txtTitle = txtTitle;
  }

  /**
   * Implementations store the listener, flag it as changed and request a rebind.
   */
  public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

  @Nullable
  public ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Uses the default binding component; attachToRoot behaves as in LayoutInflater.inflate.
   */
  @NonNull
  public static BottomSheetAddWasteFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BottomSheetAddWasteFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetAddWasteFlowBinding>inflateInternal(inflater, R.layout.bottom_sheet_add_waste_flow, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout stays detached.
   */
  @NonNull
  public static BottomSheetAddWasteFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BottomSheetAddWasteFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetAddWasteFlowBinding>inflateInternal(inflater, R.layout.bottom_sheet_add_waste_flow, null, false, component);
  }

  /**
   * Meant for a view tree already inflated from bottom_sheet_add_waste_flow.
   */
  public static BottomSheetAddWasteFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BottomSheetAddWasteFlowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind method returns a plain ViewDataBinding.
    return (BottomSheetAddWasteFlowBinding)bind(component, view, R.layout.bottom_sheet_add_waste_flow);
  }
}
