/*
 * Checks each layout file under src/main/res/layout that carries a data-binding root tag. Each one
 * must inflate through DataBindingUtil to a binding whose non-static View and nested-binding
 * fields, through the class chain up to ViewDataBinding, are all set. It also counts the tagged
 * layouts that the app's own mapper resolves to the same resource id and pins that count. Finally
 * it expects listview_big_file to inflate to null.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.lang.reflect.Modifier;

/**
 * Every data-binding layout (root tag layout/<name>_0) inflates through DataBindingUtil into the
 * binding class its mapper names, with every view and included binding that class holds.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutBindsWithAllItsViews() throws Exception {
        // The theme wrapper lets layouts that use theme attributes resolve against the app theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        pribeno.solution.com.superspeed.DataBinderMapperImpl appMapper =
                new pribeno.solution.com.superspeed.DataBinderMapperImpl();
        int appLayouts = 0;
        // The path is resolved against the working directory, so the run must start in the module
        // directory; otherwise listFiles returns null and the loop throws.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            // The id is looked up before the tag check, so every file in the folder needs a
            // matching R.layout field or getField throws.
            int id = R.layout.class.getField(name).getInt(null);
            if (!Files.readString(file.toPath()).contains("\"layout/" + name + "_0\"")) {
                continue;
            }
            // Layouts that this mapper resolves to another id are still inflated and checked
            // below; they just are not counted.
            if (appMapper.getLayoutId("layout/" + name + "_0") == id) {
                appLayouts++;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(context), false);
            assertNotNull(name, binding);
            // The walk climbs from the concrete binding class to just below ViewDataBinding, so
            // fields declared at every level between them are checked.
            for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())
                            && (View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                        // Binding fields need not be public, so access is opened before reading.
                        field.setAccessible(true);
                        assertNotNull(name + ": " + field.getName(), field.get(binding));
                    }
                }
            }
        }
        assertEquals(36, appLayouts);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.listview_big_file, null, false) == null);
    }
}
