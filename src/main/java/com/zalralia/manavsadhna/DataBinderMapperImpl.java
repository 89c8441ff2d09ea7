/*
 * Resolves a layout id and its inflated root view to the matching binding, and turns variable ids
 * back into names. The static block fills three lookups once per class load. NAMES and FACTORIES
 * share the layout id as key, while BR holds variable names by id. getDataBinder checks the root's
 * tag against the stored name before calling the factory, and getLayoutId walks NAMES the other
 * way, from tag to id. collectDependencies returns one further mapper, from the base adapter
 * library.
 */
package com.zalralia.manavsadhna;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.*;
import com.zalralia.manavsadhna.databinding.*;
import java.util.*;

import static com.zalralia.manavsadhna.R.layout.*;

/** Maps each data-binding layout (root tag "layout/NAME_0") to its generated binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes the component and the root view; each layout's entry is a constructor reference to its
   * binding class.
   */
  private interface Factory { ViewDataBinding create(DataBindingComponent component, View view); }

  private static final SparseArray<String> NAMES = new SparseArray<>();
  private static final SparseArray<Factory> FACTORIES = new SparseArray<>();
  private static final SparseArray<String> BR = new SparseArray<>();

  /**
   * Both maps are written together, so a layout id is either in both or in neither; getDataBinder
   * relies on that when it reads FACTORIES without a null check.
   */
  private static void add(int id, String name, Factory factory) {
    NAMES.put(id, name);
    FACTORIES.put(id, factory);
  }

  static {
    add(activity_add_edit_material, "activity_add_edit_material", ActivityAddEditMaterialBindingImpl::new);
    add(activity_pickup_detail, "activity_pickup_detail", ActivityPickupDetailBindingImpl::new);
    add(activity_pickup_history, "activity_pickup_history", ActivityPickupHistoryBindingImpl::new);
    add(activity_pickup_preview, "activity_pickup_preview", ActivityPickupPreviewBindingImpl::new);
    add(activity_waste_pickup, "activity_waste_pickup", ActivityWastePickupBindingImpl::new);
    add(bottom_sheet_add_waste_flow, "bottom_sheet_add_waste_flow", BottomSheetAddWasteFlowBindingImpl::new);
    add(dialog_picker, "dialog_picker", DialogPickerBindingImpl::new);
    add(item_material, "item_material", ItemMaterialBindingImpl::new);
    add(item_pickup_history, "item_pickup_history", ItemPickupHistoryBindingImpl::new);
    add(item_pickup_history_area, "item_pickup_history_area", ItemPickupHistoryAreaBindingImpl::new);
    add(item_pickup_material, "item_pickup_material", ItemPickupMaterialBindingImpl::new);
    add(item_pickup_payment, "item_pickup_payment", ItemPickupPaymentBindingImpl::new);
    add(item_sister_picker, "item_sister_picker", ItemSisterPickerBindingImpl::new);
    add(item_type_collection, "item_type_collection", ItemTypeCollectionBindingImpl::new);
    add(item_vehicle_picker, "item_vehicle_picker", ItemVehiclePickerBindingImpl::new);
    add(item_waste_flow_list, "item_waste_flow_list", ItemWasteFlowListBindingImpl::new);
    add(layout_header, "layout_header", LayoutHeaderBindingImpl::new);
    // Parallel arrays: names[i] pairs with ids[i], so id 29 maps to screenTitle and id 19 to
    // itemClickListener, the ids the bindings' setVariable methods test; both arrays must keep the
    // same length and order.
    String[] names = "_all adapter history historyClick itemClickListener materialAdapter screenTitle typeWeight vehicle vehicleSelect wasteFlow".split(" ");
    int[] ids = {0, 1, 13, 14, 19, 22, 29, 33, 34, 36, 37};
    for (int i = 0; i < ids.length; i++) {
      BR.put(ids[i], names[i]);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields null rather than an exception.
    String name = NAMES.get(layoutId);
    if (name == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For example, layout item_material needs the tag "layout/item_material_0"; any other tag
    // throws.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    return FACTORIES.get(layoutId).create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null; // no merge roots
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < NAMES.size(); i++) {
      if (("layout/" + NAMES.valueAt(i) + "_0").equals(tag)) {
        return NAMES.keyAt(i);
      }
    }
    // Zero means no layout here carries this tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>();
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
