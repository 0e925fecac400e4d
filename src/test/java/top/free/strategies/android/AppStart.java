/*
 * Resolves the launcher activity through the PackageManager, loads that class as a
 * Custompage230434 and sets it up with the launcher intent. It then idles the main looper before
 * reading the support action bar, the navigation adapter from PageTestSupport and the WebView
 * shadow's last loaded URL.
 */
package top.free.strategies.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.app.ActionBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, through the launcher intent of the manifest, prints what the
 * root page shows and writes target/screenshots/root.png. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity gives null when the manifest has no launcher for this package, and then
		// the next line throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Custompage230434> rootClass = (Class<? extends Custompage230434>) Class.forName(info.activityInfo.name);
		Custompage230434 root = Robolectric.buildActivity(rootClass, launcher).setup().get();
		// Runs tasks posted during setup, so the bar, list and WebView are settled before they are
		// printed.
		ShadowLooper.idleMainLooper();

		ActionBar bar = root.getSupportActionBar();
		System.out.println("Started: " + info.activityInfo.name);
		System.out.println("Title: " + root.getTitle());
		System.out.println("Navigation entries (" + bar.getNavigationItemCount() + "), selected "
				+ bar.getSelectedNavigationIndex() + ":");
		SpinnerAdapter entries = PageTestSupport.navigationEntries(root);
		for (int i = 0; i < entries.getCount(); i++) {
			System.out.println("  " + i + ". " + entries.getItem(i));
		}
		System.out.println("WebView URL: " + shadowOf(root.webView).getLastLoadedUrl());

		View decor = root.getWindow().getDecorView();
		// The bitmap takes the decor's laid-out size; 360 by 640 dp at xhdpi's factor of 2 is a
		// 720 by 1280 pixel screen.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A new ARGB_8888 bitmap is transparent, so this fill makes undrawn areas white.
		canvas.drawColor(Color.WHITE);
		decor.draw(canvas);
		File png = new File("target/screenshots/root.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
