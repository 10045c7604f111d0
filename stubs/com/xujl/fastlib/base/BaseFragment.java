/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the base
 * fragment of a model-view-control screen. onCreateView creates mModel and mView from the generic
 * type arguments and returns the view's inflated layout; onViewCreated then calls mModel.init,
 * mView.init and init(Bundle).
 */
package com.xujl.fastlib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<M extends BaseModel, V extends BaseView> extends Fragment implements IControl {
    protected M mModel;
    protected V mView;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mModel = (M) ClassTypes.create(getClass(), BaseModel.class);
        mView = (V) ClassTypes.create(getClass(), BaseView.class);
        return mView.createView(this, mModel, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mModel != null) {
            mModel.init(this);
        }
        mView.init(this);
        init(savedInstanceState);
    }

    public abstract void init(Bundle savedInstanceState);

    @Override
    public Context exposeContext() {
        return getContext();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mView.onPause();
    }

    @Override
    public void onDestroyView() {
        mView.onDestroy();
        super.onDestroyView();
    }
}
