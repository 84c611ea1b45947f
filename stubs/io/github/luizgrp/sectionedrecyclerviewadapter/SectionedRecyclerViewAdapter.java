// Stands in for SectionedRecyclerViewAdapter (unserved library): a RecyclerView adapter over a list of sections.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;

    private final List<Section> sections = new ArrayList<>();
    private final Map<Section, Integer> keys = new IdentityHashMap<>();
    private final List<Section> byKey = new ArrayList<>();

    public void addSection(Section section) {
        addSection(sections.size(), section);
    }

    public void addSection(int index, Section section) {
        if (!keys.containsKey(section)) {
            keys.put(section, byKey.size());
            byKey.add(section);
        }
        sections.add(index, section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    public int getSectionCount() {
        return sections.size();
    }

    public Section getSection(int index) {
        return sections.get(index);
    }

    public SectionAdapter getAdapterForSection(Section section) {
        return new SectionAdapter(this, section);
    }

    int getSectionPosition(Section section) {
        int pos = 0;
        for (Section s : sections) {
            if (s == section) return pos;
            pos += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("section not in adapter");
    }

    /** The kind of row at a position: VIEW_TYPE_HEADER or VIEW_TYPE_ITEM_LOADED. */
    public int getSectionItemViewType(int position) {
        // This stub gives each section three view-type numbers (section key × 3, plus 0 for a
        // header or 2 for an item) and has no footer, loading, failed or empty rows, where the
        // library reserves six view types per section.
        return getItemViewType(position) % 3;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections) count += s.getSectionItemsTotal();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section s : sections) {
            int total = s.getSectionItemsTotal();
            if (position < start + total) {
                boolean header = s.hasHeader() && position == start;
                return keys.get(s) * 3 + (header ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM_LOADED);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section s = byKey.get(viewType / 3);
        boolean header = viewType % 3 == VIEW_TYPE_HEADER;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? s.headerResourceId : s.itemResourceId, parent, false);
        return header ? s.getHeaderViewHolder(view) : s.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section s : sections) {
            int total = s.getSectionItemsTotal();
            if (position < start + total) {
                int offset = position - start;
                if (s.hasHeader()) {
                    if (offset == 0) {
                        s.onBindHeaderViewHolder(holder);
                        return;
                    }
                    offset--;
                }
                s.onBindItemViewHolder(holder, offset);
                return;
            }
            start += total;
        }
    }
}
