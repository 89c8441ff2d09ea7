/*
 * Concrete binding for the add-waste bottom sheet. It maps eight view slots to the base fields and
 * attaches one click callback to imgSave. That callback forwards the click to whichever
 * ItemClickListener is stored at that moment. The dirty bits work as in the pickup screen, but
 * only the all-changed bit drives any view update.
 */
package com.zalralia.manavsadhna.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalralia.manavsadhna.R;

public class BottomSheetAddWasteFlowBindingImpl extends BottomSheetAddWasteFlowBinding implements com.zalralia.manavsadhna.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Slots 2 to 7 are found by id; slot 0, the card, and slot 1, imgSave, are not in this
        // map, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.layoutWeight, 4);
        sViewsWithIds.put(R.id.edtWeight, 5);
        sViewsWithIds.put(R.id.layoutRemarks, 6);
        sViewsWithIds.put(R.id.edtRemarks, 7);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback54;

    /**
     * mapBindings fills an eight-slot array from the root, which the private constructor then
     * unpacks.
     */
    public BottomSheetAddWasteFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BottomSheetAddWasteFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.google.android.material.divider.MaterialDivider) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.cardWasteEntry.setTag(null);
        this.imgSave.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback54 = new com.zalralia.manavsadhna.generated.callback.OnClickListener(this, 1);
        // Sets the all-changed bit so that the first pass attaches the save click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so only a full invalidation
                // attaches the callback.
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
        // 19: itemClickListener
        if (19 == variableId) {
            // Id 19 is the only variable here; any other id returns false, and a wrong type fails
            // at the cast.
            setItemClickListener((com.zalralia.manavsadhna.base.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemClickListener(@Nullable com.zalralia.manavsadhna.base.ItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x1 is tested by no branch in executeBindings; this does not matter, because the
            // callback reads mItemClickListener when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects exist, so no change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock so that a concurrent setter's bit
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalralia.manavsadhna.base.ItemClickListener itemClickListener = mItemClickListener;

        // The callback object is final, so it is attached once and never swapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imgSave.setOnClickListener(mCallback54);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is only one callback, so sourceId needs no check; the listener is read at click
        // time and the click is dropped if it is null.
        com.zalralia.manavsadhna.base.ItemClickListener itemClickListener = mItemClickListener;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {
            itemClickListener.onItemClickListener(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
