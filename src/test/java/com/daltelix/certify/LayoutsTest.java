/*
 * Inflates every generated binding class found in two binding source folders, using the app theme.
 * Each binding whose inflate throws is collected, and the test fails if any broke or if 160 or
 * fewer inflated.
 */
package com.daltelix.certify;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen's binding finds each view it binds in its layout (a missing one crashes the screen). */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // The ContextThemeWrapper makes theme attributes that the layouts refer to resolve against
        // R.style.AppTheme.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> broken = new ArrayList<>();
        int bound = 0;
        for (String pkg : new String[]{"com.daltelix.certify.databinding", "com.solsalin.baselibs.databinding"}) {
            // Binding classes are found by listing source files relative to the working directory,
            // so the test must run from the module root. If a folder is missing, dir.list()
            // returns null and the loop throws a NullPointerException.
            File dir = new File("src/main/java/" + pkg.replace('.', '/'));
            for (String file : dir.list()) {
                // Turns a file name into a class name, e.g. "XBinding.java" becomes "XBinding".
                Class<?> type = Class.forName(pkg + "." + file.replace(".java", ""));
                // Each binding gets a fresh parent, so nothing one layout inflated stays around
                // for the next.
                ViewGroup parent = new FrameLayout(inflater.getContext());
                try {
                    try {
                        type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (NoSuchMethodException merge) {
                        // Bindings of layouts with a <merge> root only have the two-argument
                        // inflate, which always attaches the views to the parent.
                        Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                        inflate.invoke(null, inflater, parent);
                    }
                    // Counts only bindings whose inflate returned normally.
                    bound++;
                } catch (InvocationTargetException e) {
                    // invoke wraps whatever inflate threw, and getCause gives back that exception,
                    // such as the NullPointerException view binding raises for a missing required
                    // view.
                    broken.add(type.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        assertTrue(broken.toString(), broken.isEmpty());
        // A floor on the count, so a scan that found few bindings cannot pass just because its
        // broken list is empty.
        assertTrue(bound > 160);
    }
}
