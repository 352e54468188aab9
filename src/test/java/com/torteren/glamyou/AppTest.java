/*
 * Robolectric tests that check the app's generated resource ids, themes, values and packaged
 * assets against the compiled resources. Each test reads from the application's Resources, and the
 * theme tests resolve a single attribute through the shared color helper. The activity test runs
 * MainActivity through its full creation lifecycle, so it also exercises the setTheme call made
 * there.
 */
package com.torteren.glamyou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  /**
   * Resolves one attribute in the theme and yields 0 when it is not set, so a missing value fails
   * the comparison instead of throwing.
   */
  private static int color(Resources.Theme theme, int attr) {
    return theme.obtainStyledAttributes(new int[] {attr}).getColor(0, 0);
  }

  @Test
  public void everyIdInRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field f : type.getFields()) {
        int id = f.getInt(null);
        // R field names use underscores where resource names have dots, so Theme.App.SplashScreen
        // becomes Theme_App_SplashScreen; dots are mapped before comparing.
        assertEquals(type.getSimpleName() + "/" + f.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void mainActivityGoesOnInAppTheme() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals(0xff023c69, color(activity.getTheme(), android.R.attr.colorPrimary));
    assertEquals("glamyou", activity.getTitle());
    assertEquals(R.mipmap.ic_launcher, activity.getApplicationInfo().icon);
  }

  @Test
  public void valuesResolve() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xffffffff, res.getColor(R.color.navigationBarColor, null));
  }

  @Test
  public void splashThemeUsesSplashBackground() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    assertEquals(res.getColor(R.color.splashscreen_background, null), color(theme, android.R.attr.windowSplashScreenBackground));
  }

  @Test
  public void imageLoads() {
    assertEquals(50, res.getDrawable(R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backiconmask, null).getIntrinsicWidth());
  }

  @Test
  public void fontOpensAsTrueType() throws Exception {
    try (InputStream in = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign)) {
      // Only the first four bytes are read; a TrueType font begins with the version tag
      // 0x00010000.
      assertArrayEquals(new byte[] {0, 1, 0, 0}, in.readNBytes(4));
    }
  }
}
