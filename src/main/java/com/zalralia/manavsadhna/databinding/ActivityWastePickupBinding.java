/*
 * Binds the waste pickup screen's layout to its views and to three values: a screen title, a
 * shared click listener and a material adapter. The constructor keeps each view found in the
 * inflated layout in a final field. A subclass implements the setters, stores the values in the
 * protected fields and applies them to the views on the next binding pass. The getters here only
 * read those fields back. The static inflate and bind methods all pass through ViewDataBinding
 * with R.layout.activity_waste_pickup, so every route yields a binding for that one layout.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.base.ItemClickListener;
import com.zalralia.manavsadhna.feature.waste.MaterialAdapter;
import com.zalralia.manavsadhna.utils.RadioGridGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract because the three bindable setters are left to a subclass, which also tracks which
 * values have changed since the last pass.
 */
public abstract class ActivityWastePickupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialAutoCompleteTextView autoWasteRecycler;

  @NonNull
  public final MaterialButton btnAddMaterial;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialDivider dividerMaterial;

  @NonNull
  public final MaterialDivider dividerMaterial1;

  @NonNull
  public final TextInputEditText edtDate;

  @NonNull
  public final TextInputEditText edtNote;

  @NonNull
  public final TextInputEditText edtPartialAmount;

  /**
   * Binding for the included header layout, not a plain view; the subclass passes this binding's
   * title and click listener through to it.
   */
  @NonNull
  public final LayoutHeaderBinding headerWastePickup;

  @NonNull
  public final TextInputLayout layoutDate;

  @NonNull
  public final ConstraintLayout layoutMaterialList;

  @NonNull
  public final TextInputLayout layoutNote;

  @NonNull
  public final TextInputLayout layoutPartialAmount;

  @NonNull
  public final TextInputLayout layoutSister;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialRadioButton radioCash;

  @NonNull
  public final MaterialRadioButton radioOnline;

  @NonNull
  public final MaterialRadioButton radioPartial;

  @NonNull
  public final RadioGridGroup radioPayment;

  @NonNull
  public final MaterialRadioButton radioPending;

  @NonNull
  public final RecyclerView recyclerMaterial;

  @NonNull
  public final MaterialTextView txtMaterialList;

  @NonNull
  public final MaterialTextView txtRoundOff;

  @NonNull
  public final MaterialTextView txtRoundOffValue;

  @NonNull
  public final MaterialTextView txtSubTotal;

  @NonNull
  public final MaterialTextView txtSubTotalValue;

  @NonNull
  public final MaterialTextView txtTotal;

  @NonNull
  public final MaterialTextView txtTotalValue;

  /**
   * Null until setScreenTitle is called; the setter also marks the value as changed so the header
   * receives it on the next pass.
   */
  @Bindable
  protected String mScreenTitle;

  /**
   * One listener serves several clickable views and the header; the subclass reads this field when
   * a click happens, not when the listener is set.
   */
  @Bindable
  protected ItemClickListener mItemClickListener;

  /**
   * Becomes the RecyclerView's adapter on the binding pass that follows setMaterialAdapter; null
   * clears it.
   */
  @Bindable
  protected MaterialAdapter mMaterialAdapter;

  /**
   * Each view parameter arrives already located, and is stored once in its final field.
   * _localFieldCount tells ViewDataBinding how many observed objects to track; the subclass passes
   * 1, for the header binding.
   */
  protected ActivityWastePickupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialAutoCompleteTextView autoWasteRecycler, MaterialButton btnAddMaterial,
      MaterialButton btnSave, MaterialDivider dividerMaterial, MaterialDivider dividerMaterial1,
      TextInputEditText edtDate, TextInputEditText edtNote, TextInputEditText edtPartialAmount,
      LayoutHeaderBinding headerWastePickup, TextInputLayout layoutDate,
      ConstraintLayout layoutMaterialList, TextInputLayout layoutNote,
      TextInputLayout layoutPartialAmount, TextInputLayout layoutSister, ConstraintLayout main,
      MaterialRadioButton radioCash, MaterialRadioButton radioOnline,
      MaterialRadioButton radioPartial, RadioGridGroup radioPayment,
      MaterialRadioButton radioPending, RecyclerView recyclerMaterial,
      MaterialTextView txtMaterialList, MaterialTextView txtRoundOff,
      MaterialTextView txtRoundOffValue, MaterialTextView txtSubTotal,
      MaterialTextView txtSubTotalValue, MaterialTextView txtTotal, MaterialTextView txtTotalValue) {
    // The base must be set up before the fields are assigned, because Java requires the super call
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoWasteRecycler = autoWasteRecycler;
    this.btnAddMaterial = btnAddMaterial;
    this.btnSave = btnSave;
    this.dividerMaterial = dividerMaterial;
    this.dividerMaterial1 = dividerMaterial1;
    this.edtDate = edtDate;
    this.edtNote = edtNote;
    this.edtPartialAmount = edtPartialAmount;
    this.headerWastePickup = headerWastePickup;
    this.layoutDate = layoutDate;
    this.layoutMaterialList = layoutMaterialList;
    this.layoutNote = layoutNote;
    this.layoutPartialAmount = layoutPartialAmount;
    this.layoutSister = layoutSister;
    this.main = main;
    this.radioCash = radioCash;
    this.radioOnline = radioOnline;
    this.radioPartial = radioPartial;
    this.radioPayment = radioPayment;
    this.radioPending = radioPending;
    this.recyclerMaterial = recyclerMaterial;
    this.txtMaterialList = txtMaterialList;
    this.txtRoundOff = txtRoundOff;
    this.txtRoundOffValue = txtRoundOffValue;
    this.txtSubTotal = txtSubTotal;
    this.txtSubTotalValue = txtSubTotalValue;
    this.txtTotal = txtTotal;
    this.txtTotalValue = txtTotalValue;
  }

  /**
   * Implementations store the value, flag it as changed and request a rebind rather than updating
   * the header at once.
   */
  public abstract void setScreenTitle(@Nullable String screenTitle);

  /**
   * Returns the last value given to the setter, or null if none was given; it does not read any
   * view.
   */
  @Nullable
  public String getScreenTitle() {
    return mScreenTitle;
  }

  public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

  @Nullable
  public ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setMaterialAdapter(@Nullable MaterialAdapter materialAdapter);

  @Nullable
  public MaterialAdapter getMaterialAdapter() {
    return mMaterialAdapter;
  }

  /**
   * Uses the default binding component; attachToRoot has the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityWastePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWastePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_waste_pickup and returns its binding cast to this type.
    return ViewDataBinding.<ActivityWastePickupBinding>inflateInternal(inflater, R.layout.activity_waste_pickup, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout is not attached to anything.
   */
  @NonNull
  public static ActivityWastePickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWastePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWastePickupBinding>inflateInternal(inflater, R.layout.activity_waste_pickup, null, false, component);
  }

  /**
   * Meant for a view tree that was already inflated from activity_waste_pickup.
   */
  public static ActivityWastePickupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWastePickupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a plain ViewDataBinding.
    return (ActivityWastePickupBinding)bind(component, view, R.layout.activity_waste_pickup);
  }
}
