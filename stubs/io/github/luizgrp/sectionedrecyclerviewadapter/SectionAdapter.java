// Stands in for SectionedRecyclerViewAdapter's SectionAdapter (unserved library): one section's place in the
// adapter. p() = the adapter position of the section's first row.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {
    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    public int p() {
        return adapter.getSectionPosition(section);
    }
}
