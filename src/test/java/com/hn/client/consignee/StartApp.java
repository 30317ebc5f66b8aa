/*
 * Runs the launcher once against a fresh stub server, builds whatever activity it asked for and
 * saves a drawing of that screen. It has no assertions, so it fails only if a step throws. It does
 * not extend AppTestCase, so it starts the server itself and resets nothing afterwards.
 */
package com.hn.client.consignee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.hn.client.activity.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the app from its launcher against the stub server, prints the
 * name of the screen the launcher opens and writes a PNG of it to target/screen.png. Not part of the
 * test suite (run it with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		AppRunner.startServer();
		Robolectric.buildActivity(LauncherActivity.class).setup();
		AppRunner.idleFor(1500);
		// next is used without a null check, so the launcher must have asked for an activity
		// within the 1500 ms.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		AppRunner.idleFor(500);
		System.out.println("Screen: " + next.getStringExtra("fragment_class") + " in "
				+ screen.getClass().getSimpleName());
		View decor = screen.getWindow().getDecorView();
		// The decor has a size only after setup has laid it out; the bitmap takes that size, and
		// native graphics mode lets draw fill it with real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}
}
