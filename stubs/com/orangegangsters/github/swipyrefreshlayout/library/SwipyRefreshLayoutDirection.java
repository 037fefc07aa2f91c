// Replacement for SwipyRefreshLayout (not served by any registry), written from this app's callers: the edge a
// refresh was pulled from.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
