// Stands in for SectionedRecyclerViewAdapter's SectionParameters (unserved library): a section's layouts.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionParameters {
    public final int itemResourceId;
    public final int headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Takes only item and header layouts; the library's builder also takes footer, loading, failed
     * and empty layouts.
     */
    public static class Builder {
        private int itemResourceId;
        private int headerResourceId;

        public Builder itemResourceId(int id) {
            itemResourceId = id;
            return this;
        }

        public Builder headerResourceId(int id) {
            headerResourceId = id;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
