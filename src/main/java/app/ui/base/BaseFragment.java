/*
 * Base fragment that owns an RxJava CompositeDisposable and a map of named disposables, creates
 * the composite in onCreateView and releases both in onDestroyView and again in onDetach. It also
 * replaces child fragments with back-stack entries and shows a more-apps fragment only when the
 * stored ad configuration lists other apps.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.calmeren.app.data.mode.AdsResponse;

import app.promo.MoreAppFragment;

import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends androidx.fragment.app.Fragment {

    protected io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Set true on release and not reset here, even when a new view is created later.
     */
    protected boolean isDestroyed;
    /**
     * Cleared and set to null on release, so code using it after onDestroyView must check for
     * null.
     */
    protected HashMap<String, io.reactivex.disposables.Disposable> pendingDisposables = new HashMap<>();


    private void releaseResources() {
        isDestroyed = true;
        // The null checks let the second call from onDetach skip the collections; sticky-event
        // removal and the gc request run on both calls.
        if (pendingDisposables != null) {
            pendingDisposables.clear();
            pendingDisposables = null;
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        // Removes every sticky event from the default bus, not only those this fragment posted.
        EventBus.getDefault().removeAllStickyEvents();
        System.gc();
    }

    public void showAdFragment(int idRes) {
        if (!shouldShowAds()) return;
        // Replaces the child fragment in the given container with a new MoreAppFragment.
        replaceFragment(new MoreAppFragment(), null, idRes);
    }


    public BaseActivity getBaseActivity() {
        // Null when the host activity is not a BaseActivity or the fragment is detached.
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return null;
    }

    public void onAdClosed() {
    }

    public boolean shouldShowAds() {
        // requireContext throws IllegalStateException if the fragment is not attached.
        AdsResponse adsResponse = PrefsUtils.getObject(requireContext(), AdsResponse.class.getName(), AdsResponse.class);
        // A missing stored configuration means no more-apps ad.
        if (adsResponse == null) return false;
        return EmptyChecker.isNotEmpty(adsResponse.moreAppModels);
    }

    public void onAdFailed() {
    }


    public void replaceFragment(BaseBindingFragment fragment, Bundle arg, int id) {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Arguments are set only when both the bundle and the fragment are non-null.
        if (arg != null && fragment != null)
            fragment.setArguments(arg);
        ft.replace(id, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The back-stack entry lets the back button pop the replacement off the child stack.
        ft.addToBackStack(null);
        ft.commit();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh composite is made on each view creation because release disposes the old one and
        // sets it to null.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        releaseResources();
        super.onDetach();
    }
}
