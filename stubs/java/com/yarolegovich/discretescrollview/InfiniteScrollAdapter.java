// Stand-in for DiscreteScrollView's InfiniteScrollAdapter (the library is not served for the support library).
package com.yarolegovich.discretescrollview;

import android.support.v7.widget.RecyclerView;

/**
 * The adapter that repeats another's items without end. The app only declares fields of this type
 * and never wraps an adapter, so the stand-in holds the type alone.
 */
public abstract class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
}
