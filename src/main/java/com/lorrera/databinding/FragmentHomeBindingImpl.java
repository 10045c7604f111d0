/*
 * Implements FragmentHomeBinding. The constructor maps the root into a one-element array whose
 * only entry becomes tv, then tags the views and marks everything dirty so that a first rebind is
 * requested. Variables arrive by numeric id through setVariable, and pending work is tracked in
 * mDirtyFlags under a lock on this. executeBindings only clears the flags, so setting control or
 * data just stores the value: no view is updated and no rebind is requested.
 */
package com.lorrera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xujl.fastlib.base.IControl;
import com.lorrera.ui.home.model.HomeFragmentModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * No included layouts and no views listed by id alone, so mapBindings collects only the tagged
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings would report true even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of size 1, and slot 0 becomes the TextView passed to the
        // super constructor.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 1,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private FragmentHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(
                bindingComponent,
                root,
                0,
                (TextView) objects[0]
        );
        // Clears the tag that mapBindings read from tv. setRootTag then stores this binding on the
        // root so that later lookups on the same view can find it.
        tv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until executeBindings resets
            // it.
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the "control" variable id, 2 the "data" variable id
        if (com.chad.library.BR.control == variableId) {
            setControl((IControl) variable);
        }
        else if (com.chad.library.BR.data == variableId) {
            setData((HomeFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setControl(@Nullable IControl Control) {
        this.mControl = Control;
    }

    public void setData(@Nullable HomeFragmentModel Data) {
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so a field change never marks
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step; tv's content is not touched.
            mDirtyFlags = 0;
        }
    }
}
