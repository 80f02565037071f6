/*
 * Checks the binding mapper against layouts inflated under Robolectric. A root whose tag names the
 * requested layout yields that layout's binding class, attached to the root. A tag naming another
 * layout is refused with an exception quoting the tag. A layout id the test expects the mapper to
 * have no entry for gives null.
 */
package pribeno.solution.com.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.SplashBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rootTagBindsToItsClassAndAWrongTagIsRefused() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_base_splash, null);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        ViewDataBinding binding = mapper.getDataBinder(null, root, R.layout.activity_base_splash);
        assertTrue(binding instanceof SplashBinding);
        // assertSame proves the binding was attached to the root, so DataBindingUtil finds this
        // same instance rather than nothing or a new one.
        assertSame(binding, DataBindingUtil.findBinding(root));
        // The tag string maps back to the same layout id the binding was asked for.
        assertEquals(R.layout.activity_base_splash, mapper.getLayoutId("layout/activity_base_splash_0"));

        View other = LayoutInflater.from(context).inflate(R.layout.activity_policy, null);
        try {
            mapper.getDataBinder(null, other, R.layout.activity_base_splash);
            fail("a tag of another layout must be refused");
        } catch (IllegalArgumentException expected) {
            // The message must quote the tag actually found, so a mismatch points at the layout
            // that was really inflated.
            assertTrue(expected.getMessage().contains("layout/activity_policy_0"));
        }
        // With this layout id the result is null rather than an exception, even though the tag
        // does not match either.
        assertNull(mapper.getDataBinder(null, other, R.layout.listview_big_file));
    }
}
