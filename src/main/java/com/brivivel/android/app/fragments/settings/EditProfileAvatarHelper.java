/*
 * Drives avatar editing inside a settings screen. It binds to avatar views under a given root and
 * shows either a default icon or a Picasso-loaded image. A picker dialog lists camera, gallery,
 * one row per linked social network and, when an image is shown, a remove row. updateIcon and
 * updateSocialNetworks both rebuild that list, and a click maps the row position back to a
 * PickerAction plus an optional social key for the caller's listener. Picasso's success and error
 * callbacks switch between the add-photo and edit-photo overlays.
 */
package com.brivivel.android.app.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.PhotoActivity;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

/*
 * Profile avatar editing logic, aka 'headless fragment' for editing avatar only:
 * - updates imageview
 * - opens picker dialog
 * - runs actual picker
 */
public class EditProfileAvatarHelper implements Callback {

    public enum PickerAction {
        CAMERA,
        GALLERY,
        DELETE,
        SOCIAL_NETWORK
    }

    @BindView(R.id.avatar_image_view)
    RoundedImageView avatarImageView;
    @BindView(R.id.edit_avatar_image_view_background)
    View editPhotoLayout;
    @BindView(R.id.add_photo_view)
    View addPhotoView;

    private final AlertDialog pickerDialog;
    private final DialogAdapter dialogAdapter;
    /**
     * Set by updateIcon: true whenever a url is shown. It decides whether a remove row is appended
     * at the end of the dialog.
     */
    private boolean showDeleteOption;
    /**
     * Maps a dialog row position to a social network key. Positions start at 2 because rows 0 and
     * 1 are camera and gallery.
     */
    private SparseArrayCompat<String> socialKeys;

    public interface OnAvatarUpdateListener {
        void onAvatarUrlUpdated(String url);
    }

    private OnAvatarUpdateListener avatarUpdateListener;

    /**
     * Views are bound first because the dialog uses the root's context. The dialog list stays
     * empty until updateIcon or updateSocialNetworks fills it.
     */
    EditProfileAvatarHelper(View rootView, final Action2<PickerAction, String> listener) {
        ButterKnife.bind(this, rootView);
        dialogAdapter = new DialogAdapter(rootView.getContext(), new ArrayList<>());
        pickerDialog = new AlertDialog.Builder(rootView.getContext())
                .setAdapter(dialogAdapter, (dialog, which) -> onDialogClick(which, listener))
                .create();
        socialKeys = new SparseArrayCompat<>();
    }

    /**
     * Any row past gallery that has no social key is taken as delete. For example, with two
     * networks at rows 2 and 3 and the remove row at 4, socialKeys.get(4) is null, so DELETE is
     * reported.
     */
    private void onDialogClick(int which, Action2<PickerAction, String> listener) {
        switch (which) {
            case 0:
                listener.call(PickerAction.CAMERA, null);
                break;
            case 1:
                listener.call(PickerAction.GALLERY, null);
                break;
            default:
                if (socialKeys.get(which) == null) {
                    listener.call(PickerAction.DELETE, null);
                } else {
                    listener.call(PickerAction.SOCIAL_NETWORK, socialKeys.get(which));
                }
        }
    }

    public RoundedImageView getAvatarImageView() {
        return avatarImageView;
    }

    public void setOnAvatarUpdateListener(OnAvatarUpdateListener avatarUpdateListener) {
        this.avatarUpdateListener = avatarUpdateListener;
    }

    /*
     * Called with an image url or null.
     */
    public void updateIcon(String url) {
        // A pending load tagged with this helper is cancelled first, so its callback cannot later
        // replace the default icon or switch the overlays.
        if (url == null) {
            showDeleteOption = false;
            Picasso.with(avatarImageView.getContext())
                    .cancelTag(this);
            avatarImageView.setImageResource(R.drawable.bg_settings_icon);
            avatarImageView.setVisibility(View.VISIBLE);
            addPhotoView.setVisibility(View.VISIBLE);
            editPhotoLayout.setVisibility(View.GONE);
        } else {
            showDeleteOption = true;
            avatarImageView.setVisibility(View.VISIBLE);
            Picasso.with(avatarImageView.getContext())
                    .cancelTag(this);
            // The current drawable serves as the placeholder, so the old avatar stays visible
            // while the new one loads. Passing this as the Callback routes the outcome to
            // onSuccess or onError.
            Picasso.with(avatarImageView.getContext())
                    .load(url)
                    .tag(this)
                    .placeholder(avatarImageView.getDrawable())
                    .error(R.drawable.bg_settings_icon)
                    .fit()
                    .into(avatarImageView, this);
        }

        // The dialog is rebuilt so the remove row follows the new showDeleteOption.
        updatePickerDialog();

        // The listener is told about the url even when it is null.
        if (avatarUpdateListener != null) {
            avatarUpdateListener.onAvatarUrlUpdated(url);
        }
    }

    public void updateSocialNetworks(Profile profile) {
        // The map is replaced rather than cleared, so a null profile leaves no social rows at all.
        socialKeys = new SparseArrayCompat<>();
        if (profile != null) {
            // Keys "brivivel" and "chatter" are skipped, and so are entries with an empty url.
            // Each kept key goes in at size()+2, giving ascending, gap-free positions. For
            // example, {a: url, b: ""} yields only a at row 2.
            for (String s : profile.social.keySet()) {
                String url = profile.social.get(s);
                if (!s.equals("brivivel")
                        && !s.equals("chatter")) {
                    if (!TextUtils.isEmpty(url)) {
                        socialKeys.append(socialKeys.size() + 2, s);
                    }
                }
            }
        }

        updatePickerDialog();
    }

    /**
     * The row order here must match the positions in onDialogClick: camera, gallery, then the
     * social keys in ascending position order, then remove last.
     */
    private void updatePickerDialog() {
        Context context = avatarImageView.getContext();
        List<Pair<String, Integer>> items = new ArrayList<>();
        items.add(Pair.create(context.getString(R.string.camera), android.R.drawable.ic_menu_camera));
        items.add(Pair.create(context.getString(R.string.gallery), android.R.drawable.ic_menu_gallery));
        for (int i = 0; i < socialKeys.size(); i++) {
            String socialKey = socialKeys.valueAt(i);
            items.add(Pair.create(Utils.getSocialNetworkName(socialKey),
                    Utils.getSocialNetworkIconResource(socialKey)));
        }
        if (showDeleteOption) {
            items.add(Pair.create(context.getString(R.string.remove_photo), android.R.drawable.ic_menu_delete));
        }
        // clear followed by addAll replaces the rows in place, so the already-built dialog shows
        // the new list.
        dialogAdapter.clear();
        dialogAdapter.addAll(items);
    }

    /*
     * Call this when the result returns from the activity;
     * returns the local uri of the picked image, or null.
     */
    public Uri handleImagePickResult(int requestCode, int resultCode, Intent data) {
        // Only the low seven bits of requestCode are compared with REQUEST_TAKE_PHOTO. Any other
        // code, or a result that is not OK, gives null.
        if (resultCode == Activity.RESULT_OK && (requestCode & 0x7f) == PhotoUtils.REQUEST_TAKE_PHOTO) {
            return Uri.fromFile(new File(data
                    .getStringExtra("com.brivivel.android.app.RESULT_IMAGE_PATH")));
        }
        return null;
    }

    /**
     * The flag is passed as the gallery-pick extra. The result goes back to the given fragment
     * under REQUEST_TAKE_PHOTO, where it is meant to be passed to handleImagePickResult.
     */
    public void pickPhoto(Fragment fragment, boolean freeAvatarUnAvailable) {
        Intent intent = new Intent(fragment.getActivity(), PhotoActivity.class);
        intent.putExtra("com.brivivel.android.app.IMAGE_PARAM_SQUARE_CROP", true);
        intent.putExtra("com.brivivel.android.app.IMAGE_PICK_FROM_GALLERY", freeAvatarUnAvailable);
        fragment.startActivityForResult(intent, PhotoUtils.REQUEST_TAKE_PHOTO);
    }

    @OnClick(R.id.avatar_image_view)
    public final void onAvatarClick() {
        pickerDialog.show();
    }

    @Override
    public void onSuccess() {
        // Once a loaded image is visible, the add-photo hint is hidden and the edit overlay is
        // shown.
        addPhotoView.setVisibility(View.GONE);
        editPhotoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        addPhotoView.setVisibility(View.VISIBLE);
        editPhotoLayout.setVisibility(View.GONE);
        // On a failed load the avatar view itself is hidden, which leaves only the add-photo view.
        avatarImageView.setVisibility(View.GONE);
    }

    /**
     * Builds picker rows from (label, icon resource) pairs.
     */
    private static class DialogAdapter extends ArrayAdapter<Pair<String, Integer>> {
        public DialogAdapter(Context context, List<Pair<String, Integer>> objects) {
            super(context, R.layout.dialog_edit_photo_item, R.id.action_text, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Pair<String, Integer> item = getItem(position);
            // super.getView fills action_text with the Pair's toString, so the label and icon are
            // set explicitly right after.
            View view = super.getView(position, convertView, parent);
            ((TextView) view.findViewById(R.id.action_text)).setText(item.first);
            ((ImageView) view.findViewById(R.id.action_icon)).setImageResource(item.second);
            return view;
        }
    }
}
