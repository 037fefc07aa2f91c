/*
 * Builds Material-style dialogs around a fixed body layout that holds an image, a caption and a
 * message, by wrapping a MaterialDialog.Builder. The constructor inflates that layout once, hands
 * it to the wrapped builder as its custom view and keeps references to the three child views. The
 * title, icon and content setters (text, color, line spacing) write straight into those views.
 * Every other setter passes its argument unchanged to the wrapped builder and returns this for
 * chaining. build() and show() end the chain by delegating to the wrapped builder, which creates
 * the dialog around the already filled custom view.
 */
package com.brivivel.android.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.afollestad.materialdialogs.Theme;
import com.brivivel.android.app.R;

import java.text.NumberFormat;

public class DialogWithImageBuilder {

    /**
     * Kept so that the *Res color setters and the formatted content overload can resolve resources
     * after construction.
     */
    private final Context context;
    /**
     * Library builder that receives every dialog-level setting (buttons, colors, callbacks,
     * progress, cancel and dismiss behavior) and finally creates the dialog.
     */
    private final MaterialDialog.Builder wrappedBuilder;
    /**
     * These three fields are children of the one inflated content view. Their setters change that
     * view instance directly and store nothing in builder state.
     */
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    /**
     * Inflation and view lookup happen here, so the title, icon and content setters can write into
     * real views from their first call on.
     */
    public DialogWithImageBuilder(final Context context) {
        this.context = context;

        wrappedBuilder = new MaterialDialog.Builder(context);

        // Inflated with a null parent, so no container LayoutParams are applied at this point. The
        // wrapped builder takes the view through customView below.
        final View contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_alert_with_image, null);
        // The false argument is the library's wrapInScrollView flag, so the layout is used as is,
        // without an extra scroll container around it.
        wrappedBuilder.customView(contentView, false);

        icon = contentView.findViewById(R.id.icon);
        // The caption view acts as the title. This class never sets the wrapped builder's own
        // title, so the dialog heading comes only from this view.
        title = contentView.findViewById(R.id.caption);
        message = contentView.findViewById(R.id.message);

    }

    /**
     * The TextView resolves the string resource id immediately, at call time.
     */
    public DialogWithImageBuilder title(final int titleRes) {
        title.setText(titleRes);
        return this;
    }

    public DialogWithImageBuilder title(final CharSequence title) {
        this.title.setText(title);
        return this;
    }

    public DialogWithImageBuilder buttonRippleColor(int color) {
        wrappedBuilder.buttonRippleColor(color);
        return this;
    }

    public DialogWithImageBuilder buttonRippleColorRes(int colorRes) {
        wrappedBuilder.buttonRippleColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder buttonRippleColorAttr(int colorAttr) {
        wrappedBuilder.buttonRippleColorAttr(colorAttr);
        return this;
    }

    /**
     * Takes an already resolved ARGB value. titleColorRes below instead takes a color resource id
     * and resolves it through ContextCompat against the stored context, so a resource defined as
     * opaque red arrives as 0xFFFF0000.
     */
    public DialogWithImageBuilder titleColor(int color) {
        this.title.setTextColor(color);
        return this;
    }

    public DialogWithImageBuilder titleColorRes(int colorRes) {
        this.title.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public DialogWithImageBuilder icon(final Drawable drawable) {
        this.icon.setImageDrawable(drawable);
        return this;
    }

    public DialogWithImageBuilder iconRes(final int drawableRes) {
        this.icon.setImageResource(drawableRes);
        return this;
    }

    public DialogWithImageBuilder content(final int contentRes) {
        message.setText(contentRes);
        return this;
    }

    public DialogWithImageBuilder content(final CharSequence content) {
        this.message.setText(content);
        return this;
    }

    /**
     * Formats through Context.getString, so a resource "%1$d files left" with argument 3 yields "3
     * files left". Too few or mismatched arguments make the formatting throw.
     */
    public DialogWithImageBuilder content(final int contentRes, final Object... formatArgs) {
        this.message.setText(context.getString(contentRes, formatArgs));
        return this;
    }

    public DialogWithImageBuilder contentColor(int color) {
        this.message.setTextColor(color);
        return this;
    }

    public DialogWithImageBuilder contentColorRes(int colorRes) {
        this.message.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public DialogWithImageBuilder contentLineSpacing(final float multiplier) {
        this.message.setLineSpacing(0.0F, multiplier);
        return this;
    }

    /**
     * From here to the end, each setter only forwards to the wrapped builder and keeps no state in
     * this class. Argument meanings (plain color, Res resource id, Attr theme attribute) are the
     * library's.
     */
    public DialogWithImageBuilder buttonsGravity(GravityEnum gravity) {
        wrappedBuilder.buttonsGravity(gravity);
        return this;
    }

    public DialogWithImageBuilder positiveText(int postiveTextId) {
        wrappedBuilder.positiveText(postiveTextId);
        return this;
    }

    public DialogWithImageBuilder positiveText(CharSequence positiveText) {
        wrappedBuilder.positiveText(positiveText);
        return this;
    }

    public DialogWithImageBuilder positiveColor(int color) {
        wrappedBuilder.positiveColor(color);
        return this;
    }

    public DialogWithImageBuilder positiveColorRes(int color) {
        wrappedBuilder.positiveColorRes(color);
        return this;
    }

    public DialogWithImageBuilder positiveColorAttr(int attr) {
        wrappedBuilder.positiveColorAttr(attr);
        return this;
    }

    public DialogWithImageBuilder positiveColor(ColorStateList color) {
        wrappedBuilder.positiveColor(color);
        return this;
    }

    public DialogWithImageBuilder positiveFocus(boolean focus) {
        wrappedBuilder.positiveFocus(focus);
        return this;
    }

    public DialogWithImageBuilder neutralText(int neutralTextId) {
        wrappedBuilder.neutralText(neutralTextId);
        return this;
    }

    public DialogWithImageBuilder neutralText(CharSequence neutralText) {
        wrappedBuilder.neutralText(neutralText);
        return this;
    }

    public DialogWithImageBuilder negativeColor(int color) {
        wrappedBuilder.negativeColor(color);
        return this;
    }

    public DialogWithImageBuilder negativeColorRes(int colorRes) {
        wrappedBuilder.negativeColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder negativeColorAttr(int color) {
        wrappedBuilder.negativeColorAttr(color);
        return this;
    }

    public DialogWithImageBuilder negativeColor(ColorStateList color) {
        wrappedBuilder.negativeColor(color);
        return this;
    }

    public DialogWithImageBuilder negativeText(int negativeTextId) {
        wrappedBuilder.negativeText(negativeTextId);
        return this;
    }

    public DialogWithImageBuilder negativeText(CharSequence negativeText) {
        wrappedBuilder.negativeText(negativeText);
        return this;
    }

    public DialogWithImageBuilder negativeFocus(boolean focus) {
        wrappedBuilder.negativeFocus(focus);
        return this;
    }

    public DialogWithImageBuilder neutralColor(int color) {
        wrappedBuilder.neutralColor(color);
        return this;
    }

    public DialogWithImageBuilder neutralColorRes(int colorRes) {
        wrappedBuilder.neutralColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder neutralColorAttr(int attr) {
        wrappedBuilder.neutralColorAttr(attr);
        return this;
    }

    public DialogWithImageBuilder neutralColor(ColorStateList color) {
        wrappedBuilder.neutralColor(color);
        return this;
    }

    public DialogWithImageBuilder neutralFocus(boolean focus) {
        wrappedBuilder.neutralFocus(focus);
        return this;
    }

    public DialogWithImageBuilder btnSelectorStacked(int selector) {
        wrappedBuilder.btnSelectorStacked(selector);
        return this;
    }

    public DialogWithImageBuilder btnSelector(int selector) {
        wrappedBuilder.btnSelector(selector);
        return this;
    }

    public DialogWithImageBuilder btnSelector(int selector, DialogAction which) {
        wrappedBuilder.btnSelector(selector, which);
        return this;
    }

    public DialogWithImageBuilder btnStackedGravity(GravityEnum gravity) {
        wrappedBuilder.btnStackedGravity(gravity);
        return this;
    }

    /**
     * Adds the library's checkbox prompt, which starts in the isChecked state. The listener
     * receives its later changes.
     */
    public DialogWithImageBuilder checkBoxPrompt(CharSequence checkBoxPrompt, boolean isChecked, CompoundButton.OnCheckedChangeListener listener) {
        wrappedBuilder.checkBoxPrompt(checkBoxPrompt, isChecked, listener);
        return this;
    }

    public DialogWithImageBuilder checkBoxPromptRes(int checkboxPromptRes, boolean isChecked, CompoundButton.OnCheckedChangeListener listener) {
        wrappedBuilder.checkBoxPromptRes(checkboxPromptRes, isChecked, listener);
        return this;
    }

    public DialogWithImageBuilder progress(boolean indeterminate, int max) {
        wrappedBuilder.progress(indeterminate, max);
        return this;
    }

    public DialogWithImageBuilder progress(boolean indeterminate, int max, boolean showMinMax) {
        wrappedBuilder.progress(indeterminate, max, showMinMax);
        return this;
    }

    public DialogWithImageBuilder progressNumberFormat(String format) {
        wrappedBuilder.progressNumberFormat(format);
        return this;
    }

    public DialogWithImageBuilder progressPercentFormat(NumberFormat format) {
        wrappedBuilder.progressPercentFormat(format);
        return this;
    }

    public DialogWithImageBuilder progressIndeterminateStyle(boolean horizontal) {
        wrappedBuilder.progressIndeterminateStyle(horizontal);
        return this;
    }

    public DialogWithImageBuilder widgetColor(int color) {
        wrappedBuilder.widgetColor(color);
        return this;
    }

    public DialogWithImageBuilder widgetColorRes(int colorRes) {
        wrappedBuilder.widgetColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder widgetColorAttr(int colorAttr) {
        wrappedBuilder.widgetColorAttr(colorAttr);
        return this;
    }

    public DialogWithImageBuilder backgroundColor(int color) {
        wrappedBuilder.backgroundColor(color);
        return this;
    }

    public DialogWithImageBuilder backgroundColorRes(int colorRes) {
        wrappedBuilder.backgroundColorRes(colorRes);
        return this;
    }

    public DialogWithImageBuilder backgroundColorAttr(int colorAttr) {
        wrappedBuilder.backgroundColorAttr(colorAttr);
        return this;
    }

    /**
     * callback registers one ButtonCallback covering all buttons. onPositive, onNegative,
     * onNeutral and onAny each register a separate SingleButtonCallback. Both routes are stored
     * only in the wrapped builder.
     */
    public DialogWithImageBuilder callback(MaterialDialog.ButtonCallback callback) {
        wrappedBuilder.callback(callback);
        return this;
    }

    public DialogWithImageBuilder onPositive(MaterialDialog.SingleButtonCallback callback) {
        wrappedBuilder.onPositive(callback);
        return this;
    }

    public DialogWithImageBuilder onNegative(MaterialDialog.SingleButtonCallback callback) {
        wrappedBuilder.onNegative(callback);
        return this;
    }

    public DialogWithImageBuilder onNeutral(MaterialDialog.SingleButtonCallback callback) {
        wrappedBuilder.onNeutral(callback);
        return this;
    }

    public DialogWithImageBuilder onAny(MaterialDialog.SingleButtonCallback callback) {
        wrappedBuilder.onAny(callback);
        return this;
    }

    public DialogWithImageBuilder theme(Theme theme) {
        wrappedBuilder.theme(theme);
        return this;
    }

    public DialogWithImageBuilder cancelable(final boolean cancelable) {
        wrappedBuilder.cancelable(cancelable);
        return this;
    }

    public DialogWithImageBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        wrappedBuilder.canceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public DialogWithImageBuilder autoDismiss(boolean dismiss) {
        wrappedBuilder.autoDismiss(dismiss);
        return this;
    }

    public DialogWithImageBuilder showListener(DialogInterface.OnShowListener listener) {
        wrappedBuilder.showListener(listener);
        return this;
    }

    public DialogWithImageBuilder dismissListener(DialogInterface.OnDismissListener listener) {
        wrappedBuilder.dismissListener(listener);
        return this;
    }

    public DialogWithImageBuilder cancelListener(DialogInterface.OnCancelListener listener) {
        wrappedBuilder.cancelListener(listener);
        return this;
    }

    public DialogWithImageBuilder keyListener(DialogInterface.OnKeyListener listener) {
        wrappedBuilder.keyListener(listener);
        return this;
    }

    public DialogWithImageBuilder stackingBehavior(StackingBehavior behavior) {
        wrappedBuilder.stackingBehavior(behavior);
        return this;
    }

    public DialogWithImageBuilder tag(Object tag) {
        wrappedBuilder.tag(tag);
        return this;
    }

    /**
     * Returns the dialog without showing it. The custom view already carries whatever title, icon
     * and message were written into it.
     */
    public MaterialDialog build() {
        return wrappedBuilder.build();
    }

    /**
     * Delegates to the wrapped builder's show(), which builds the dialog and displays it in one
     * step, returning the shown instance.
     */
    public MaterialDialog show() {
        return wrappedBuilder.show();
    }

}
