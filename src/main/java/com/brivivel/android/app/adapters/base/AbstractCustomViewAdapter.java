/*
 * Base for BaseAdapter list rows. Each row gets a layout, a reflectively created view holder bound
 * by ButterKnife, and a call to the subclass's bindView. A fresh row is inflated through
 * createItemView using getResourceId, and its new holder is cached in the view's tag. A recycled
 * row reuses the holder found in its tag. When a click listener is set, each bound row forwards
 * clicks with its own item.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

public abstract class AbstractCustomViewAdapter<T, H> extends BaseAdapter {
    
    private final Context mContext;
    protected LayoutInflater inflater;
    private int mResource;
    /**
     * Instantiated reflectively for every new row, so it needs an accessible no-argument
     * constructor.
     */
    protected Class<H> holderClass;
    public OnItemClickListener<T> mOnItemClickListener;

    public AbstractCustomViewAdapter(Context context, Class<H> viewHolderClass) {
        // The resource is left as -1, so subclasses using this constructor must supply the layout
        // by overriding getResourceId or createItemView.
        this(context, -1, viewHolderClass);
    }
    
    public AbstractCustomViewAdapter(Context context, int resource, Class<H> viewHolderClass) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.mResource = resource;
        holderClass = viewHolderClass;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        H holder;

        if (convertView == null) {
            view = createItemView(getResourceId(position), parent, position);
            try {
                holder = holderClass.newInstance();
            } catch (Exception e) {
                // Any reflection failure, such as a missing or private constructor, becomes an
                // IllegalStateException.
                throw new IllegalStateException("Holder class should have default public constructor", e);
            }
            ButterKnife.bind(holder, view);
            // Storing the holder in the tag lets recycled views skip inflation and view lookup.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (H)convertView.getTag();
        }

        // The unchecked cast relies on the subclass's getItem returning T.
        final T item = (T) getItem(position);

        if (mOnItemClickListener != null) {
            view.setOnClickListener((clickedView) ->
                    mOnItemClickListener.onItemClick(item));
        }

        bindView(holder, item, position, view, parent);

        return view;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids change whenever rows shift.
        return position;
    }
    
    protected int getResourceId(int position) {
        return mResource;
    }
    
    /**
     * getView passes the row position, not a view type, as the third argument.
     */
    protected View createItemView(int resource, ViewGroup parent, int viewType) {
        return inflater.inflate(resource, parent, false);
    }
    
    public void setOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    
    protected abstract void bindView(H holder, T item, int position, View view, ViewGroup parent);
    
    public interface OnItemClickListener<K> {
        void onItemClick(K item);
    }
}
