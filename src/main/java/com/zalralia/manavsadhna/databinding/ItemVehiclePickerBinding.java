/*
 * Abstract binding for item_vehicle_picker: it exposes the row container and its name text view.
 * It also holds two bindable variables, the Vehicle shown and the VehicleSelection that receives a
 * chosen vehicle. The static inflate and bind overloads all resolve to ViewDataBinding with that
 * layout id, and the shorter overloads supply DataBindingUtil.getDefaultComponent(). Subclasses
 * implement both setters, and the getters only return what was last stored.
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

import com.zalralia.manavsadhna.R;
import com.zalralia.manavsadhna.feature.inward.VehiclePickerDialogFragment;
import com.zalralia.manavsadhna.network.response.inward.Vehicle;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemVehiclePickerBinding extends ViewDataBinding {
  /**
   * Row container; the subclass attaches the click listener here, so the whole row acts as the tap
   * target.
   */
  @NonNull
  public final ConstraintLayout layoutVehicle;

  @NonNull
  public final MaterialTextView textName;

  /**
   * Vehicle whose number, model and make form the row text; null until set.
   */
  @Bindable
  protected Vehicle mVehicle;

  /**
   * Receiver of the vehicle chosen from this row; while it is null, the subclass ignores clicks.
   */
  @Bindable
  protected VehiclePickerDialogFragment.VehicleSelection mVehicleSelect;

  /**
   * The root ConstraintLayout itself serves as layoutVehicle, so no separate root field is kept.
   */
  protected ItemVehiclePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutVehicle, MaterialTextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutVehicle = layoutVehicle;
    this.textName = textName;
  }

  public abstract void setVehicle(@Nullable Vehicle vehicle);

  @Nullable
  public Vehicle getVehicle() {
    return mVehicle;
  }

  public abstract void setVehicleSelect(@Nullable VehiclePickerDialogFragment.VehicleSelection vehicleSelect);

  @Nullable
  public VehiclePickerDialogFragment.VehicleSelection getVehicleSelect() {
    return mVehicleSelect;
  }

  @NonNull
  public static ItemVehiclePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehiclePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<ItemVehiclePickerBinding>inflateInternal(inflater, R.layout.item_vehicle_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVehiclePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVehiclePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must place getRoot() in a hierarchy itself.
    return ViewDataBinding.<ItemVehiclePickerBinding>inflateInternal(inflater, R.layout.item_vehicle_picker, null, false, component);
  }

  public static ItemVehiclePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVehiclePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated item_vehicle_picker layout.
    return (ItemVehiclePickerBinding)bind(component, view, R.layout.item_vehicle_picker);
  }
}
