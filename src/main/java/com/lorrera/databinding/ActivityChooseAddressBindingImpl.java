/*
 * Implements the choose-address binding by tracking changes in a bitmask and copying model values
 * into views in one pass. Setters and observable callbacks OR bits into mDirtyFlags and request a
 * rebind; executeBindings later takes and clears the mask under the lock, then updates only the
 * views whose bits are set. Three ObservableFields of the data model are watched through local
 * field slots 0 to 2. The control becomes the click listener of four views through a reused
 * OnClickListenerImpl.
 */
package com.lorrera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.xujl.fastlib.base.IControl;
import com.lorrera.R;
import com.lorrera.ui.map.model.ChooseAddressActivityModel;

public class ActivityChooseAddressBindingImpl extends ActivityChooseAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression, keyed by id and mapped to their slot in the bindings
        // array; slots 0 to 5 are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_input, 6);
        sViewsWithIds.put(R.id.rv_hint, 7);
        sViewsWithIds.put(R.id.map_view, 8);
        sViewsWithIds.put(R.id.ll, 9);
        sViewsWithIds.put(R.id.state_nearby, 10);
        sViewsWithIds.put(R.id.rv_nearby, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mControlOnClickListener;

    public ActivityChooseAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityChooseAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields watched, matching the three cases in onFieldChange;
        // the array slots used here must agree with sViewsWithIds and the layout tags.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.altelin.maplib.widget.MapView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.xujl.fastlib.widget.StateLayout) bindings[3]
            , (com.xujl.fastlib.widget.StateLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the binding tags that mapBindings used to locate these views.
        this.ivBack.setTag(null);
        this.ivGetLocation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stateHint.setTag(null);
        this.tvCity.setTag(null);
        this.tvCommit.setTag(null);
        setRootTag(root);
        // Leaves only the all-invalidated bit 0x40, which every mask in executeBindings includes,
        // so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: the all-invalidated bit alone already reaches every branch.
                mDirtyFlags = 0x40L;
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
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // variable ids: 1 = control, 2 = data, 3 = view
        if (com.chad.library.BR.data == variableId) {
            setData((com.lorrera.ui.map.model.ChooseAddressActivityModel) variable);
        }
        else if (com.chad.library.BR.control == variableId) {
            setControl((com.xujl.fastlib.base.IControl) variable);
        }
        else if (com.chad.library.BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lorrera.ui.map.model.ChooseAddressActivityModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 falls inside masks 0x49, 0x4a and 0x4c, so a new model re-reads all three of
            // its fields and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.chad.library.BR.data);
        super.requestRebind();
    }
    @Override
    public void setControl(@Nullable com.xujl.fastlib.base.IControl Control) {
        this.mControl = Control;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x50, which re-applies the click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.chad.library.BR.control);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // No dirty bit or rebind request, because no binding expression reads mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is searchCity, 1 is
        // commitBtnStr, 2 is showSuggestion. A true return means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDataSearchCity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataCommitBtnStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataShowSuggestion((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeDataSearchCity(androidx.databinding.ObservableField<java.lang.String> DataSearchCity, int fieldId) {
        // Any other fieldId is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCommitBtnStr(androidx.databinding.ObservableField<java.lang.String> DataCommitBtnStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataShowSuggestion(androidx.databinding.ObservableField<java.lang.Boolean> DataShowSuggestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes that arrive during the pass set fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataSearchCityGet = null;
        ObservableField<String> dataSearchCity = null;
        int dataShowSuggestionViewVISIBLEViewGONE = 0;
        ChooseAddressActivityModel data = mData;
        String dataCommitBtnStrGet = null;
        ObservableField<Boolean> dataShowSuggestion = null;
        ObservableField<String> dataCommitBtnStr = null;
        Boolean dataShowSuggestionGet = null;
        IControl control = mControl;
        OnClickListenerImpl controlOnClickListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataShowSuggestionGet = false;

        // 0x4f is the union of the three data masks; this block is skipped when only the control
        // bit 0x10 is set.
        if ((dirtyFlags & 0x4fL) != 0) {

            // Mask 0x49 = all-invalidated, data, searchCity. Example: a change in searchCity alone
            // sets 0x1, so only this branch and the tvCity text update run.
            if ((dirtyFlags & 0x49L) != 0) {
                if (data != null) {
                    dataSearchCity = data.searchCity;
                }
                // Re-registering moves slot 0's listener to the current ObservableField, or drops
                // it when the model or the field is null.
                updateRegistration(0, dataSearchCity);
                if (dataSearchCity != null) {
                    dataSearchCityGet = dataSearchCity.get();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (data != null) {
                    dataCommitBtnStr = data.commitBtnStr;
                }
                updateRegistration(1, dataCommitBtnStr);
                if (dataCommitBtnStr != null) {
                    dataCommitBtnStrGet = dataCommitBtnStr.get();
                }
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                if (data != null) {
                    dataShowSuggestion = data.showSuggestion;
                }
                updateRegistration(2, dataShowSuggestion);
                if (dataShowSuggestion != null) {
                    dataShowSuggestionGet = dataShowSuggestion.get();
                }

                // A null Boolean unboxes to false, so a missing value hides stateHint with GONE.
                androidxDatabindingViewDataBindingSafeUnboxDataShowSuggestionGet = ViewDataBinding.safeUnbox(dataShowSuggestionGet);
                if((dirtyFlags & 0x4cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxDataShowSuggestionGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                dataShowSuggestionViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxDataShowSuggestionGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Mask 0x50 = all-invalidated plus control. With a null control the local stays null and
        // the four views lose their listener.
        if ((dirtyFlags & 0x50L) != 0) {
            if (control != null) {
                // One listener object is kept and repointed at the latest control rather than
                // recreated.
                if (mControlOnClickListener == null) {
                    mControlOnClickListener = new OnClickListenerImpl();
                }
                controlOnClickListener = mControlOnClickListener.setValue(control);
            }
        }

        if ((dirtyFlags & 0x50L) != 0) {
            this.ivBack.setOnClickListener(controlOnClickListener);
            this.ivGetLocation.setOnClickListener(controlOnClickListener);
            this.tvCity.setOnClickListener(controlOnClickListener);
            this.tvCommit.setOnClickListener(controlOnClickListener);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            this.stateHint.setVisibility(dataShowSuggestionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.tvCity, dataSearchCityGet);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.tvCommit, dataCommitBtnStrGet);
        }
    }
    /**
     * Forwards clicks to the bound IControl; all four views share this listener, so
     * IControl.onClick must tell them apart by the view it receives.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.xujl.fastlib.base.IControl value;
        public OnClickListenerImpl setValue(com.xujl.fastlib.base.IControl value) {
            this.value = value;
            // Returns null for a null control, so the caller clears the listener instead of
            // installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.searchCity
        flag 1 (0x2L): data.commitBtnStr
        flag 2 (0x4L): data.showSuggestion
        flag 3 (0x8L): data
        flag 4 (0x10L): control
        flag 6 (0x40L): all bindings invalidated
        flag 7 (0x80L): data.showSuggestion.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): data.showSuggestion.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
