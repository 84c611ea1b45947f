/*
 * Base search screen. onCreate binds the shared layout views, connects the search field to
 * afterTextChanged, and asks the subclass for its model and views. It then loads the model on a
 * new thread and filters on the UI thread once loading ends. Each text change refilters the
 * adapter with the new text. The screen stays in the ActivityRegistry under getSectionId() until
 * onDestroy.
 */
package com.solrenia.seach.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sms.search.SearchModel;

import com.solrenia.seach.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import recycle.scan.ActivityRegistry;

/**
 * A screen that loads entries into sections on a worker thread, then lists them under a search field.
 * It registers itself in the ActivityRegistry under its section id, where its detail screen finds it.
 */
public abstract class AbstractSearchActivity<M extends SearchModel> extends AppCompatActivity implements TextWatcher {
    public M model;
    public TextView titleText;
    public TextView emptyText;
    public TextView progressText;
    public RecyclerView recyclerView;
    public final SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();

    public abstract int getSectionId();

    public abstract int getLayoutId();

    public abstract void createModel();

    public abstract void onSearchStop();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        titleText = findViewById(R.id.titleText);
        emptyText = findViewById(R.id.search_empty);
        progressText = findViewById(R.id.search_progress);
        recyclerView = findViewById(R.id.search_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ((EditText) findViewById(R.id.search_edit)).addTextChangedListener(this);
        // createModel must assign model here, because initViews and the loading thread below both
        // use it.
        createModel();
        initViews();
        // Registered before loading starts, so a detail screen can find this screen while sections
        // are still filling.
        ActivityRegistry.getInstance().register(getSectionId(), this);
        new Thread(() -> {
            model.loadSms();
            // Filtering writes to the adapter, so it runs on the UI thread. It uses model.query,
            // not the text currently in the field.
            runOnUiThread(() -> model.filterSections(adapter, model.query));
        }).start();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps the registry from handing out a destroyed
        // screen.
        ActivityRegistry.getInstance().unregister(getSectionId());
        super.onDestroy();
    }

    public void updateEmptyState(boolean empty, int total) {
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Shows the plain total, replacing the current/total text that updateProgress wrote.
        progressText.setText(String.valueOf(total));
    }

    /** Called from the loading thread. */
    public void updateProgress(int current, int total) {
        // Views may only be touched on the UI thread, so the update is posted there; 3 and 10 show
        // as 3/10.
        runOnUiThread(() -> progressText.setText(current + "/" + total));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Refilters on every edit with the field's whole text. It doesn't wait for loading to end.
        model.filterSections(adapter, s.toString());
    }
}
