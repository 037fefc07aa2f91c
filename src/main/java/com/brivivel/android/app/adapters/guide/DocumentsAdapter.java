/*
 * Shows FileItem entries as rows in a fixed-list adapter, each with an icon chosen from the file
 * extension, the name, a readable size and a tap action. bindView hands off to the static
 * bindDocumentView, which can also be called with another holder, context and KeenHelper. A tap
 * reports the file id to KeenHelper and then starts the download through Utils.downloadFileItem.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

public class DocumentsAdapter extends ImmutableListCustomViewAdapter<FileItem, DocumentsAdapter.DocumentViewHolder> {

    private final KeenHelper keenHelper;
    /**
     * Kept because bindDocumentView is static and needs a context both to format sizes and to
     * download.
     */
    private final Context mContext;

    public DocumentsAdapter(Context context, List<FileItem> items, KeenHelper keenHelper) {
        super(context, R.layout.adapter_item_document, items, DocumentViewHolder.class);
        this.keenHelper = keenHelper;
        mContext = context;
    }

    @Override
    protected void bindView(DocumentsAdapter.DocumentViewHolder holder, FileItem item, int position, View convertView, ViewGroup parent) {
        bindDocumentView(holder, item, mContext, keenHelper);
    }

    public static void bindDocumentView(DocumentViewHolder holder, final FileItem item, Context context, final KeenHelper keenHelper) {
        // Matching is case-insensitive, so "Report.PDF" gets the PDF icon. "deck.pptx" does not
        // end with ".ppt", so the order of these branches does not change the result.
        if (item.name.toLowerCase().endsWith(".pdf")) {
            holder.icon.setImageResource(R.drawable.ic_pdf);
        } else if (item.name.toLowerCase().endsWith(".ppt")) {
            holder.icon.setImageResource(R.drawable.ic_ppt);
        } else if (item.name.toLowerCase().endsWith(".doc")) {
            holder.icon.setImageResource(R.drawable.ic_doc);
        } else if (item.name.toLowerCase().endsWith(".docx")) {
            holder.icon.setImageResource(R.drawable.ic_docx);
        } else if (item.name.toLowerCase().endsWith(".xls")) {
            holder.icon.setImageResource(R.drawable.ic_xls);
        } else if (item.name.toLowerCase().endsWith(".xlsx")) {
            holder.icon.setImageResource(R.drawable.ic_xlsx);
        } else if (item.name.toLowerCase().endsWith(".pptx")) {
            holder.icon.setImageResource(R.drawable.ic_pptx);
        }

        holder.nameTextView.setText(item.name);
        // A size of zero or less hides the size line. A positive byte count is turned by
        // Formatter.formatFileSize into a short string with a unit such as kB.
        if (item.size > 0) {
            holder.sizeTextView.setVisibility(View.VISIBLE);
            String sizeString = Formatter.formatFileSize(context, item.size);
            holder.sizeTextView.setText(sizeString);
        } else {
            holder.sizeTextView.setVisibility(View.GONE);
        }
        // The lambda captures this item and context, so on a reused row it replaces the earlier
        // listener and acts on the item just bound. The view is reported before the download
        // starts.
        holder.rootView.setOnClickListener(v -> {
            keenHelper.reportFileView(item.id);
            Utils.downloadFileItem(item, context);
        });
    }

    /**
     * Plain holder whose package-private fields are filled by
     * DocumentsAdapter$DocumentViewHolder_ViewBinding, so its field names and ids must match that
     * class.
     */
    public static class DocumentViewHolder {

        @BindView(R.id.root_container)
        View rootView;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name_text_view)
        TextView nameTextView;
        @BindView(R.id.size_text_view)
        TextView sizeTextView;

    }
}
