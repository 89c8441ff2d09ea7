/*
 * Concrete binding that shows a Vehicle as one line of text and hands row clicks to the
 * VehicleSelection callback. Bits in mDirtyFlags record what changed: 0x1 for the selection, 0x2
 * for the vehicle and 0x4 for invalidateAll. executeBindings takes and clears these bits under the
 * lock. It attaches the click listener only on a full invalidate, and it rebuilds the text when
 * the vehicle changes or a full invalidate is pending. mCallback3 is built with this binding as
 * its Listener and id 1, and _internalCallbackOnClick reads the current fields at click time, not
 * values captured at bind time.
 */
package com.zalralia.manavsadhna.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalralia.manavsadhna.feature.inward.VehiclePickerDialogFragment;
import com.zalralia.manavsadhna.generated.callback.OnClickListener;
import com.zalralia.manavsadhna.network.response.inward.Vehicle;
import com.google.android.material.textview.MaterialTextView;

public class ItemVehiclePickerBindingImpl extends ItemVehiclePickerBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Created once in the constructor and reused, so every rebind attaches the same listener object.
   */
  private final View.OnClickListener mCallback3;

  /**
   * All bits are set at start; the constructor's invalidateAll then replaces them with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ItemVehiclePickerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 views are mapped: index 0 is the root ConstraintLayout, which becomes layoutVehicle, and
    // index 1 is the name text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemVehiclePickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (MaterialTextView) bindings[1]
        );
    this.layoutVehicle.setTag(null);
    this.textName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new OnClickListener(this, 1);
    // Setting bit 0x4 makes the first bind both attach the click listener and fill the text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
      // Id 36 selects the callback and id 34 the vehicle; any other id returns false.
      if (36 == variableId) {
        setVehicleSelect((VehiclePickerDialogFragment.VehicleSelection) variable);
      }
      else if (34 == variableId) {
        setVehicle((Vehicle) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVehicleSelect(@Nullable VehiclePickerDialogFragment.VehicleSelection VehicleSelect) {
    this.mVehicleSelect = VehicleSelect;
    synchronized(this) {
      // Bit 0x1 is tested by neither mask in executeBindings, so a new callback triggers no view
      // update; the click handler picks up mVehicleSelect when the row is tapped.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setVehicle(@Nullable Vehicle Vehicle) {
    this.mVehicle = Vehicle;
    synchronized(this) {
      // Bit 0x2 falls inside the 0x6 mask, so a new vehicle rebuilds the row text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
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
    VehiclePickerDialogFragment.VehicleSelection vehicleSelect = mVehicleSelect;
    Vehicle vehicle = mVehicle;
    java.lang.String vehicleNumber = null;
    java.lang.String vehicleModel = null;
    java.lang.String vehicleMake = null;
    java.lang.String javaLangStringVehicleNumber = null;

    // 0x6 is 0x2 | 0x4, so the text is rebuilt after a vehicle change or a full invalidate.
    if ((dirtyFlags & 0x6L) != 0) {



        // With a null vehicle all three parts stay null, and string concatenation turns each into
        // "null", giving "null -- null -- null". With number "AB12", model "X1" and make "Y2", the
        // chain below yields "AB12 -- X1 -- Y2", reusing vehicleModel and vehicleMake for the
        // partial and final strings.
        if (vehicle != null) {
          // read vehicle.make
          vehicleMake = vehicle.getMake();
          // read vehicle.model
          vehicleModel = vehicle.getModel();
          // read vehicle.number
          vehicleNumber = vehicle.getNumber();
        }


        // read (vehicle.number) + (" -- ")
        javaLangStringVehicleNumber = (vehicleNumber) + (" -- ");


        // read ((vehicle.number) + (" -- ")) + (vehicle.model)
        vehicleModel = (javaLangStringVehicleNumber) + (vehicleModel);


        // read (((vehicle.number) + (" -- ")) + (vehicle.model)) + (" -- ")
        vehicleModel = (vehicleModel) + (" -- ");


        // read ((((vehicle.number) + (" -- ")) + (vehicle.model)) + (" -- ")) + (vehicle.make)
        vehicleMake = (vehicleModel) + (vehicleMake);
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
      // Needed only on a full invalidate, because the listener object never changes after
      // construction.
      this.layoutVehicle.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // By this point vehicleMake holds the whole combined line, not just the make.
      TextViewBindingAdapter.setText(this.textName, vehicleMake);
    }
  }

  /**
   * Reads both fields when the click happens, so the most recently set vehicle is passed; sourceId
   * and the clicked view are not used. A null vehicle is still passed on if a callback is set.
   */
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // vehicleSelect
    VehiclePickerDialogFragment.VehicleSelection vehicleSelect = mVehicleSelect;
    // vehicle
    Vehicle vehicle = mVehicle;
    // vehicleSelect != null
    boolean vehicleSelectJavaLangObjectNull = false;



    vehicleSelectJavaLangObjectNull = (vehicleSelect) != (null);
    // Without a callback the click does nothing.
    if (vehicleSelectJavaLangObjectNull) {


      vehicleSelect.onVehicleSelected(vehicle);
    }
  }
}
