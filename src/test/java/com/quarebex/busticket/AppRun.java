/*
 * Runs the app's launch path under Robolectric and makes no assertions beyond requiring that the
 * splash screen open something. Optional system properties are first written into shared
 * preferences. StartActivity is then built, and the application's started-activity queue is polled
 * until it hands off. The screen it named is built from that same intent, given two seconds of
 * looper time, walked for visible texts and drawn into a PNG.
 */
package com.quarebex.busticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as a device would (the README's run command, not part of the
 * test suite): launches StartActivity, follows it to the screen it opens, prints that screen's
 * visible texts and writes target/app-screen.png.
 * -Dweather.url=http://127.0.0.1:PORT/ points the weather setting at the stand-in server;
 * -Dapp.returning=true starts as a user who has seen the guide already.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String weatherUrl = System.getProperty("weather.url");
		if (weatherUrl != null) {
			// A missing weather.url leaves any stored weather_url as it is; commit rather than
			// apply puts the value on disk before StartActivity is built.
			app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("weather_url", weatherUrl).commit();
		}
		// Boolean.getBoolean is true only when the property equals "true", ignoring case; the
		// onelogin key "1" is what StartActivityTest shows makes the splash skip the guide.
		if (Boolean.getBoolean("app.returning")) {
			app.getSharedPreferences("onelogin", Context.MODE_PRIVATE).edit().putString("key", "1").commit();
		}
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(StartActivity.class, launch).setup();
		Intent next = null;
		// Up to 100 rounds of 100 ms, about ten seconds: sleeping lets the splash screen's timer
		// fire off the main thread, and idling runs whatever it posted to the main looper.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		if (next == null) throw new AssertionError("StartActivity opened no screen");
		// The intent carries the screen only as a class name, so it is loaded reflectively;
		// asSubclass throws ClassCastException if the class is not an Activity.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, next).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		System.out.println("== " + screen.getName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// The decor view can be left unlaid-out here, and createBitmap rejects a zero width or
		// height, so a fixed 480x800 layout is forced.
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/app-screen.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screenshot: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// isShown is false if this view or any ancestor is not visible, so whole hidden subtrees
		// are skipped.
		if (!view.isShown()) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Null, empty and whitespace-only texts are not printed.
			if (text != null && text.toString().trim().length() > 0) System.out.println(text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
		}
	}
}
