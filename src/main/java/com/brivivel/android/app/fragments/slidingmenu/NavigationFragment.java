/*
 * Drives a navigation drawer menu: a RecyclerView whose adapter shows an inflated header and then
 * sections of features and events, with a footer and a back-to-events app bar around it.
 * Presenters are attached in onStart and detached in onStop. They push data back through the View
 * callbacks here, each of which replaces one adapter section, toggles a bar or navigates. Row
 * clicks pass through one composite listener to three per-type listeners, whose callbacks are set
 * in onResume and cleared in onPause. Leaving an event goes through confirmation, a network check,
 * a progress dialog and the presenter's checkout, and ends in onEventCheckout, which dismisses
 * that dialog.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.adapters.navigation.EventCheckoutListener;
import com.brivivel.android.app.adapters.navigation.EventClickListener;
import com.brivivel.android.app.adapters.navigation.FeatureSelectionListener;
import com.brivivel.android.app.adapters.navigation.NavigationItem;
import com.brivivel.android.app.adapters.navigation.NavigationMenuAdapter;
import com.brivivel.android.app.adapters.navigation.NavigationSection;
import com.brivivel.android.app.adapters.sections.action.CompositeActionListenerImpl;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;
import com.brivivel.android.app.widget.decorators.NavigationHeaderDecoration;

import java.util.List;

public class NavigationFragment extends BaseAppFragment
        implements MenuNavigationEventsPresenter.View,
        MenuNavigationPresenter.View,
        AppStageInjectable {

    /**
     * None of the four presenters is assigned in this class. They must be in place before
     * onViewCreated, which passes headerPresenter and notificationsPresenter to MenuHeaderHelper,
     * and before onStart, which attaches the other two.
     */
    MenuNavigationPresenter navigationPresenter;
    MenuNavigationEventsPresenter navigationEventsPresenter;
    MenuHeaderPresenter headerPresenter;
    NotificationsPresenter notificationsPresenter;

    @BindView(R.id.navigation_view) RecyclerView recyclerView;

    @BindView(R.id.text_powered_by_brivivel) TextView poweredByBrivivelText;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;

    /**
     * Null until the first confirmed checkout, and replaced on each later confirmation.
     */
    private Dialog checkoutProgressDialog;

    private NavigationMenuAdapter adapter;

    /**
     * Created once per view in onViewCreated; only their click callbacks are swapped in onResume
     * and onPause.
     */
    private FeatureSelectionListener itemSelectionAction;
    private EventCheckoutListener eventCheckoutAction;
    private EventClickListener eventClickAction;

    private MenuHeaderHelper headerHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_navigation_menu;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Utils.textTint(poweredByBrivivelText, getString(R.string.brivivel), android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.charcoal_grey));

        // Inflated with the list as parent so it gets the list's layout params, but not attached,
        // because the adapter places it. The same view instance is shared by the header helper,
        // the adapter and the item decoration.
        View header = LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_navigation_menu_header, recyclerView, false);

        headerHelper = new MenuHeaderHelper(header, headerPresenter, notificationsPresenter);

        itemSelectionAction = new FeatureSelectionListener();
        eventClickAction = new EventClickListener();
        eventCheckoutAction = new EventCheckoutListener();

        adapter = new NavigationMenuAdapter(header);
        // The adapter takes a single action listener, so the composite forwards each row action to
        // the feature, event-click and checkout listeners.
        adapter.setItemActionListener(new CompositeActionListenerImpl(
                itemSelectionAction,
                eventClickAction,
                eventCheckoutAction
        ));

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new NavigationHeaderDecoration(header));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The root view's parent is then cast to ScrimInsetsFrameLayout, so this fragment must sit
        // directly inside one or a ClassCastException follows. Each inset change is routed to
        // updateViewInsets.
        super.onActivityCreated(savedInstanceState);

        ((ScrimInsetsFrameLayout) getView().getParent()).setOnInsetsCallback(insets -> updateViewInsets(insets));
    }

    /**
     * The top inset becomes the app bar's top padding, which also serves as the stored value for
     * the header. For example, insets.top of 72 px gives the app bar paddingTop 72 and, if the bar
     * is GONE, a header top padding of 72.
     */
    private void updateViewInsets(Rect insets) {
        appBarLayout.setPadding(0, insets.top, 0, 0);
        updateHeaderViewTopOffset();
    }

    /**
     * Updates position of Header View.
     */
    private void updateHeaderViewTopOffset() {
        // Set Header padding, that equals offset to top of the screen.
        if (appBarLayout.getVisibility() == View.GONE) {
            // Reads the inset back from the padding written by updateViewInsets. While the app bar
            // is visible this step is skipped and the header padding is left as it was.
            headerHelper.setTopPadding(appBarLayout.getPaddingTop());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        navigationPresenter.attachView(this);
        navigationEventsPresenter.attachView(this);
        headerHelper.attachToFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A feature click rebinds every row first, then returns the presenter's onFeatureSelected
        // result to the selection listener.
        itemSelectionAction.registerClickListener(NavigationItem.Type.FEATURE, (Feature f) -> {
            adapter.notifyDataSetChanged();
            return navigationPresenter.onFeatureSelected(f);
        });

        eventClickAction.setClickListener((NavigationItem navigationItem) -> {
            navigationEventsPresenter.onEventSelected(navigationItem.get());
        });

        eventCheckoutAction.setClickListener(this::showCheckoutDialog);
    }

    /**
     * The item must wrap an Event, since item.get() is assigned to one. Cancel has no listener and
     * only closes the dialog. On Leave without network, only an alert is shown. With network, a
     * cancelable indeterminate progress dialog is stored and checkout starts. Cancelling that
     * progress dialog only hides it, because checkout has already been called.
     */
    private void showCheckoutDialog(NavigationItem item) {
        final Event event = item.get();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.leaving_confirmation_question, event.card().name()));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.leave, (dialog, which) -> {
            if (!Utils.isNetworkAvailable(getActivity())) {
                Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection));
            } else {
                checkoutProgressDialog = ProgressDialog.show(getActivity(), getString(R.string.leaving), getString(R.string.this_can_take_feq_seconds), true, true);
                navigationEventsPresenter.checkout(event);
            }
        });
        builder.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
        itemSelectionAction.unregisterClickListener(NavigationItem.Type.FEATURE);
        eventClickAction.setClickListener(null);
        eventCheckoutAction.setClickListener(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        navigationPresenter.detachView();
        navigationEventsPresenter.detachView();
        headerHelper.detachViews();
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }

    @Override
    public void setDefaultSelectedFeature(String featureId) {
        // The selection is stored in the feature listener, then the whole list is rebound so rows
        // can pick it up.
        itemSelectionAction.setSelection(featureId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventFeaturesReceived(List<Feature> event) {
        adapter.updateItems(NavigationSection.BASIC_EVENT_FEATURES, event);
    }

    @Override
    public void onBasicFeaturesReceived(List<Feature> features) {
        adapter.updateItems(NavigationSection.BASIC_FEATURES, features);
    }

    @Override
    public void onCustomFeaturesReceived(List<Feature> features) {
        adapter.updateItems(NavigationSection.CUSTOM_FEATURES, features);
    }

    @Override
    public void onEventsReceived(List<Event> events) {
        adapter.updateItems(NavigationSection.HAPPENING_NOW, events);
    }

    @Override
    public void onShowFooter(boolean show) {
        poweredByBrivivelText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBackToEvents(boolean show) {
        // Hiding the app bar moves the inset onto the header, so the offset is recomputed after
        // every visibility change.
        appBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        updateHeaderViewTopOffset();
    }

    @Override
    public void onShowFeature(Feature feature) {
        NavigationParams nav = NavigationParams.fromFeature(getBaseActivity(), feature);
        getBaseActivity().contentSwitcher().switchContent(nav.contentType(), nav.contentParams());
    }

    @Override
    public void onShowEvent(Event app, String transitionId) {
        // Starts MainActivity in a new task with the transition id and event id as arguments. It
        // then casts the host to BaseNavigationDrawerActivity to close the drawer, as
        // onShowBrowser also does.
        final Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseAppActivity.putArgs(intent, transitionId, app.id());
        startActivity(intent);

        ((BaseNavigationDrawerActivity) getBaseActivity()).closeLeftMenu();
    }

    @Override
    public void onShowBrowser(String url) {
        IntentUtils.openBrowser(getActivity(), url);

        ((BaseNavigationDrawerActivity) getBaseActivity()).closeLeftMenu();
    }

    @Override
    public void onEventCheckout() {
        // The null check covers a callback with no dialog ever shown, and isShowing covers a
        // dialog the user already cancelled.
        if (checkoutProgressDialog != null && checkoutProgressDialog.isShowing())
            checkoutProgressDialog.dismiss();
    }

    @OnClick(R.id.back_to_events_list_view)
    public void onBackToHomeScreen() {
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it removed and receives this "home" intent through onNewIntent instead of being
        // recreated.
        final Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction("home");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @OnClick(R.id.footer_container)
    public void onPoweredByBrivivelClick() {
        getBaseActivity().contentSwitcher().switchContent(ContentTypes.POWERED_BY, Empty.create());
    }
}
