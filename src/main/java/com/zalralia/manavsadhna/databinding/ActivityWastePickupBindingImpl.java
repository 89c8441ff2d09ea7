/*
 * Concrete binding for the waste pickup layout. It locates 28 view slots in the inflated tree and
 * hands them to the base fields. It wires four clickable views to one shared ItemClickListener,
 * passes the title and listener on to the included header, and sets the RecyclerView adapter. Each
 * setter only sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes a
 * snapshot of the bits, clears them and pushes only the values that changed. The header is
 * registered as a contained binding, so invalidation, pending checks, the lifecycle owner and
 * execution all reach it as well.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalralia.manavsadhna.R;

/**
 * Implements the callback Listener so that each click object can report back through
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityWastePickupBindingImpl extends ActivityWastePickupBinding implements com.zalralia.manavsadhna.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 28 matches the slot count passed to mapBindings. The root, at slot 0, includes
        // layout_header, and that binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {6},
            new int[] {R.layout.layout_header});
        // Maps the view ids of views with no binding expression to slots 7 through 27. The views
        // in slots 0 to 5 are found without this map, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutSister, 7);
        sViewsWithIds.put(R.id.layoutMaterialList, 8);
        sViewsWithIds.put(R.id.txtMaterialList, 9);
        sViewsWithIds.put(R.id.dividerMaterial, 10);
        sViewsWithIds.put(R.id.txtSubTotal, 11);
        sViewsWithIds.put(R.id.txtSubTotalValue, 12);
        sViewsWithIds.put(R.id.txtRoundOff, 13);
        sViewsWithIds.put(R.id.txtRoundOffValue, 14);
        sViewsWithIds.put(R.id.dividerMaterial1, 15);
        sViewsWithIds.put(R.id.txtTotal, 16);
        sViewsWithIds.put(R.id.txtTotalValue, 17);
        sViewsWithIds.put(R.id.radioPayment, 18);
        sViewsWithIds.put(R.id.radioCash, 19);
        sViewsWithIds.put(R.id.radioOnline, 20);
        sViewsWithIds.put(R.id.radioPending, 21);
        sViewsWithIds.put(R.id.radioPartial, 22);
        sViewsWithIds.put(R.id.layoutPartialAmount, 23);
        sViewsWithIds.put(R.id.edtPartialAmount, 24);
        sViewsWithIds.put(R.id.layoutNote, 25);
        sViewsWithIds.put(R.id.edtNote, 26);
        sViewsWithIds.put(R.id.layoutDate, 27);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback69;
    /**
     * Source ids are 4 for mCallback69, 2 for mCallback67, 3 for mCallback68 and 1 for
     * mCallback66; _internalCallbackOnClick switches on these ids.
     */
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback66;

    public ActivityWastePickupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 28-slot array using sIncludes and
        // sViewsWithIds; the private constructor below unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityWastePickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the header's local field, id 0 in onFieldChange. Each slot index is cast to its
        // field type, for example bindings[1] becomes autoWasteRecycler and bindings[6] becomes
        // headerWastePickup.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.divider.MaterialDivider) bindings[10]
            , (com.google.android.material.divider.MaterialDivider) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.zalralia.manavsadhna.databinding.LayoutHeaderBinding) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[19]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[20]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[22]
            , (com.zalralia.manavsadhna.utils.RadioGridGroup) bindings[18]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            );
        // The cleared views are exactly those in slots 0 to 5, the ones absent from sViewsWithIds.
        this.autoWasteRecycler.setTag(null);
        this.btnAddMaterial.setTag(null);
        this.btnSave.setTag(null);
        this.edtDate.setTag(null);
        // Registers the header as a child binding so it takes part in this binding's lifecycle.
        setContainedBinding(this.headerWastePickup);
        this.main.setTag(null);
        this.recyclerMaterial.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // listeners
        this.mCallback69 = new com.zalralia.manavsadhna.generated.callback.OnClickListener(this, 4);
        this.mCallback67 = new com.zalralia.manavsadhna.generated.callback.OnClickListener(this, 2);
        this.mCallback68 = new com.zalralia.manavsadhna.generated.callback.OnClickListener(this, 3);
        this.mCallback66 = new com.zalralia.manavsadhna.generated.callback.OnClickListener(this, 1);
        // Sets the all-changed bit so that the first pass applies every value and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 stands for "everything". Each mask tested in executeBindings (0x10,
                // 0x14, 0x12, 0x18) contains it, so this single bit runs every branch; plain
                // assignment is enough.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated too, so its own first pass also covers everything.
        headerWastePickup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any bit here is set or the header still has its own updates
            // to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerWastePickup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 29, 19 and 22 are data binding variable ids. An unknown id returns false and
        // changes nothing; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        // 29: screenTitle
        if (29 == variableId) {
            setScreenTitle((java.lang.String) variable);
        }
        // 19: itemClickListener
        else if (19 == variableId) {
            setItemClickListener((com.zalralia.manavsadhna.base.ItemClickListener) variable);
        }
        // 22: materialAdapter
        else if (22 == variableId) {
            setMaterialAdapter((com.zalralia.manavsadhna.feature.waste.MaterialAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreenTitle(@Nullable java.lang.String ScreenTitle) {
        this.mScreenTitle = ScreenTitle;
        synchronized(this) {
            // Marks only the title bit; during the next pass just the 0x12 branch fires, so only
            // the header's title is updated.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this property, then schedules a rebind; the views are not touched
        // here.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.zalralia.manavsadhna.base.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setMaterialAdapter(@Nullable com.zalralia.manavsadhna.feature.waste.MaterialAdapter MaterialAdapter) {
        this.mMaterialAdapter = MaterialAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner, so its lifecycle-aware bindings follow this
        // screen's.
        super.setLifecycleOwner(lifecycleOwner);
        headerWastePickup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding, the only object observed, since the local field
        // count is 1.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderWastePickup((com.zalralia.manavsadhna.databinding.LayoutHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderWastePickup(com.zalralia.manavsadhna.databinding.LayoutHeaderBinding HeaderWastePickup, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means that a setter running during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the snapshot, so each branch below uses the latest stored value.
        java.lang.String screenTitle = mScreenTitle;
        com.zalralia.manavsadhna.base.ItemClickListener itemClickListener = mItemClickListener;
        com.zalralia.manavsadhna.feature.waste.MaterialAdapter materialAdapter = mMaterialAdapter;

        // Listeners are attached only on a full invalidation. The callback objects are final and
        // read mItemClickListener when a click happens, so a new listener needs no reattaching.
        if ((dirtyFlags & 0x10L) != 0) {
            this.autoWasteRecycler.setOnClickListener(mCallback66);
            this.btnAddMaterial.setOnClickListener(mCallback67);
            this.btnSave.setOnClickListener(mCallback69);
            this.edtDate.setOnClickListener(mCallback68);
        }
        // Example: after only setItemClickListener, dirtyFlags is 0x4. Then 0x4 & 0x14 is nonzero,
        // while 0x4 & 0x12 and 0x4 & 0x18 are zero, so only the header's listener is updated.
        if ((dirtyFlags & 0x14L) != 0) {
            headerWastePickup.setItemClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            headerWastePickup.setScreenTitle(screenTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.recyclerMaterial.setAdapter(materialAdapter);
        }
        // Runs the header's own pending bindings after its variables have been set above, so it
        // applies them in the same pass.
        executeBindingsOn(headerWastePickup);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is autoWasteRecycler, 2 btnAddMaterial, 3 edtDate and 4 btnSave. Every case
        // forwards the clicked view to the current listener, and a click is ignored while the
        // listener is null.
        switch(sourceId) {
            case 1: {
                com.zalralia.manavsadhna.base.ItemClickListener itemClickListener = mItemClickListener;

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.zalralia.manavsadhna.base.ItemClickListener itemClickListener = mItemClickListener;

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.zalralia.manavsadhna.base.ItemClickListener itemClickListener = mItemClickListener;

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.zalralia.manavsadhna.base.ItemClickListener itemClickListener = mItemClickListener;

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerWastePickup
        flag 1 (0x2L): screenTitle
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): materialAdapter
        flag 4 (0x10L): null
    flag mapping end*/
}
