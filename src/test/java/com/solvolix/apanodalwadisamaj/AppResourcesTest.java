/*
 * Robolectric tests that check the manifest's package, label, icon and theme against the generated
 * R ids, and that every id in R maps back to its own resource name and loads as its type. The
 * second test walks each nested class of R by reflection.
 */
package com.solvolix.apanodalwadisamaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
public class AppResourcesTest {
  @Test
  public void appStartsWithLabelIconAndThemeFromR() {
    Application app = RuntimeEnvironment.getApplication();
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.class.getPackage().getName(), app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("apanodalwadisamaj", app.getPackageManager().getApplicationLabel(info).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdInRResolvesToItsResource() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String typeName = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        // R fields are static ints, so a null instance is accepted.
        int id = field.getInt(null);
        // Style fields use underscores where resource names use dots, so a field A_B must resolve
        // as style/A.B.
        String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals(R.class.getPackage().getName() + ":" + typeName + "/" + name, res.getResourceName(id));
        switch (typeName) {
          case "string": assertNotNull(res.getString(id)); break;
          // Colors and integers only need to load without throwing.
          case "color": res.getColor(id, null); break;
          case "integer": res.getInteger(id); break;
          case "drawable": case "mipmap": assertNotNull(res.getDrawable(id, null)); break;
          case "raw": try (InputStream in = res.openRawResource(id)) { assertNotNull(in); } break;
          case "style":
            Resources.Theme theme = res.newTheme();
            theme.applyStyle(id, true);
            TypedValue primary = new TypedValue();
            // With resolveRefs true, a reference is followed, so data holds the final color value.
            theme.resolveAttribute(android.R.attr.colorPrimary, primary, true);
            assertEquals(res.getColor(R.color.colorPrimary, null), primary.data);
            break;
          // Any R type without a case fails the test, so a new resource type needs its own case
          // here.
          default: throw new AssertionError("unexpected resource type " + typeName);
        }
      }
    }
  }
}
