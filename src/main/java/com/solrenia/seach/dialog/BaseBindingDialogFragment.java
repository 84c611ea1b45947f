/*
 * Base for dialog fragments built on a data-binding layout. A subclass names its layout and
 * overrides only the empty hooks it needs. The base inflates the layout into binding, keeps the
 * host, and calls the hooks itself, so subclasses never call them. show(manager) adds the dialog
 * under a fixed tag.
 */
package com.solrenia.seach.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment over a data-bound layout: the host activity is kept from onAttach; once the
 * view exists the arguments are read, then the listeners bound, then the data.
 */
public abstract class BaseBindingDialogFragment<B extends ViewDataBinding> extends DialogFragment {
    /**
     * Null until onCreateView runs; it is usable from onViewCreated on, which is where the hooks
     * run.
     */
    public B binding;
    public FragmentActivity activity;

    @LayoutRes
    public abstract int getLayoutRes();

    public void readArguments(@NonNull Bundle args) {
    }

    public void bindListeners(View view) {
    }

    public void bindData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that isn't a
        // FragmentActivity.
        activity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment machinery adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when no arguments bundle was set, so readArguments never receives null.
        if (getArguments() != null) readArguments(getArguments());
        bindListeners(view);
        bindData();
    }

    public void show(FragmentManager manager) {
        // Uses the simple class name as the tag, so findFragmentByTag with that name finds a shown
        // instance of the subclass.
        show(manager, getClass().getSimpleName());
    }
}
