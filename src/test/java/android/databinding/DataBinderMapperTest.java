/*
 * A Robolectric test that walks every field of R.layout by reflection. Layouts the
 * DataBinderMapper does not know are only inflated into a throwaway FrameLayout. Mapped layouts
 * must map back to their own id and inflate to a binding whose public final view and binding
 * fields are all non-null. Failures are collected rather than thrown, so one run lists every
 * broken layout, and the number of mapped layouts is fixed.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.peldator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout inflates; each layout the mapper knows gives its binding with every mapped view found.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void everyLayoutInflatesAndEveryBindingFindsItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any inflation, so layouts that resolve theme attributes can
        // inflate.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapper mapper = new DataBinderMapper();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            int id = layout.getInt(null);
            try {
                // The key is the layout name with a layout/ prefix and a _0 suffix; 0 means the
                // mapper has no binding for that layout.
                if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                    inflater.inflate(id, new FrameLayout(activity), true);
                    continue;
                }
                // The mapper must return the same id as R.layout, or the binding would belong to
                // another layout.
                assertEquals(name, id, mapper.getLayoutId("layout/" + name + "_0"));
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                assertNotNull(name, binding);
                for (Field field : binding.getClass().getFields()) {
                    // Only final fields typed as a View or a ViewDataBinding are checked, and each
                    // must have been filled during inflation.
                    if (Modifier.isFinal(field.getModifiers()) && (View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                        assertNotNull(name + "." + field.getName(), field.get(binding));
                    }
                }
                mapped++;
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // 94 is the expected number of layouts with bindings; adding or removing a data-binding
        // layout means changing it.
        assertEquals(94, mapped);
    }
}
