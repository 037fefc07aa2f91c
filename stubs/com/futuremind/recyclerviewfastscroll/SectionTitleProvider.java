// Replacement for recyclerviewfastscroll (not served by any registry), written from this app's callers: an adapter
// that names the section of a position, shown in the FastScroller's bubble.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
