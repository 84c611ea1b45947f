// Stands in for SectionedRecyclerViewAdapter's SectionAdapter (unserved library): one section's place in the
// adapter.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {
    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    /** The adapter position of the section's first row. */
    public int getSectionPosition() {
        return adapter.getSectionPosition(section);
    }
}
