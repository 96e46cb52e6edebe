package tmplayouts;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TmpLayoutsCheck {
    List<String> fails = new ArrayList<>();
    void check(LayoutInflater inf, Class<?> c) {
        try {
            Object b = c.getMethod("inflate", LayoutInflater.class).invoke(null, inf);
            Object root = c.getMethod("getRoot").invoke(b);
            System.out.println("OK " + c.getSimpleName() + " " + root.getClass().getSimpleName());
        } catch (Throwable t) {
            Throwable x = t; while (x.getCause() != null) x = x.getCause();
            fails.add(c.getSimpleName() + ": " + x);
            x.printStackTrace();
        }
    }
    @Test public void all() {
        android.content.Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.sec.free.vpn.R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(ctx);
        check(inf, app.ui.binding.AboutBinding.class);
        check(inf, app.ui.binding.AboutContentBinding.class);
        check(inf, app.ui.binding.ActivityPolicyBinding.class);
        check(inf, app.ui.binding.ActivityPurchaseBinding.class);
        check(inf, app.ui.binding.ActivityRegionBinding.class);
        check(inf, app.ui.binding.ActivitySplashBinding.class);
        check(inf, app.ui.binding.ActivitySplashNativeAdBinding.class);
        check(inf, app.ui.binding.ActivitySplashNativeAdNoWaitBinding.class);
        check(inf, app.ui.binding.ActivityTryPurchaseBinding.class);
        check(inf, app.ui.binding.ActivityVipPlan2Binding.class);
        check(inf, app.ui.binding.ActivityVipPlanBinding.class);
        check(inf, app.ui.binding.AppBarHomeBinding.class);
        check(inf, app.ui.binding.AppListActivityBinding.class);
        check(inf, app.ui.binding.AppListHeaderBinding.class);
        check(inf, app.ui.binding.AppListItemBinding.class);
        check(inf, app.ui.binding.FaqBinding.class);
        check(inf, app.ui.binding.FaqItemSummaryBinding.class);
        check(inf, app.ui.binding.FaqItemTitleBinding.class);
        check(inf, app.ui.binding.FeedbackBinding.class);
        check(inf, app.ui.binding.FragmentFreeLocationBinding.class);
        check(inf, app.ui.binding.FragmentFullScreenNativeAdBinding.class);
        check(inf, app.ui.binding.FragmentHomeBinding.class);
        check(inf, app.ui.binding.HomeBinding.class);
        check(inf, app.ui.binding.NavHeaderHomeBinding.class);
        check(inf, app.ui.binding.RateUsDialogBinding.class);
        check(inf, app.ui.binding.RegionItemBinding.class);
        check(inf, app.ui.binding.ResultActivityBinding.class);
        check(inf, app.ui.binding.ResultFragmentBinding.class);
        check(inf, app.ui.binding.SingalTextviewBinding.class);
        check(inf, app.ui.binding.SplashAgreeBinding.class);
        check(inf, app.ui.binding.SplashContentBinding.class);
        check(inf, app.ui.binding.SplashLoadingBinding.class);
        check(inf, app.ui.binding.VipDialogBinding.class);
        check(inf, app.ui.binding.VipLocationBinding.class);
        System.out.println("FAILS " + fails);
        if (!fails.isEmpty()) throw new AssertionError(fails.toString());
    }
}
