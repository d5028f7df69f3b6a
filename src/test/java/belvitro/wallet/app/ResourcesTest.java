/*
 * Robolectric tests check that the generated R class, the manifest and several resource values
 * agree with what the built app actually loads.
 */
package belvitro.wallet.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        Resources resources = app.getResources();
        int count = 0;
        // Each nested class of R is one resource type, and each of its static int fields is an id,
        // so getInt(null) reads it without an instance; reverse lookup must give
        // package:type/name.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                assertEquals("belvitro.wallet.app:" + type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceName(field.getInt(null)));
                count++;
            }
        }
        // Pins the total id count, so adding or removing any resource means updating this number.
        assertEquals(460, count);
    }

    @Test
    public void manifestDeclaresTheApp() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void resourcesLoadTheirValues() throws Exception {
        Resources resources = app.getResources();
        assertEquals("Wallet", app.getString(R.string.app_name));
        assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
        // getColor returns a packed ARGB int, so opaque white is 0xFFFFFFFF, which is -1 as a Java
        // int.
        assertEquals(0xFFFFFFFF, resources.getColor(R.color.white, null));
        assertNotNull(resources.getDrawable(R.drawable.src_assets_images_bitcoin, null));
        // Try-with-resources closes the raw stream even when the assertion fails.
        try (InputStream keep = resources.openRawResource(R.raw.keep)) {
            assertNotNull(keep);
        }
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(R.style.BootTheme, true);
        TypedValue noTitle = new TypedValue();
        assertTrue(theme.resolveAttribute(android.R.attr.windowNoTitle, noTitle, true));
        // A boolean attribute resolves to nonzero data when it is set to true.
        assertTrue(noTitle.data != 0);
    }
}
