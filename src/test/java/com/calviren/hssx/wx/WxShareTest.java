/*
 * Robolectric tests of WxShare against the WeChat stub: without WeChat installed, both calls
 * report to the game and start nothing; with it, the invite and image share arrive as Intents to
 * com.tencent.mm, and their extras are checked.
 */
package com.calviren.hssx.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calviren.hssx.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WxShareTest {
	MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	WxShare share = new WxShare();

	/**
	 * The stub's isWXAppInstalled asks the package manager for this package name, so registering
	 * it makes WeChat count as installed.
	 */
	public static void installWeChat(Activity activity) {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(wechat);
	}

	public static String size(byte[] image) {
		Bitmap bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
		return bmp.getWidth() + "x" + bmp.getHeight();
	}

	@Test
	public void withoutWeChatBothCallsTellTheGame() {
		share.InitShare(activity);
		share.InviteFriends(activity, "http://example.com/invite");
		share.WXShare(activity, "none.jpg");
		// One Unity message per call; the second, from WXShare, goes to object WXShare, method
		// CallBack.
		assertEquals(2, ShadowLog.getLogsForTag("Unity").size());
		assertEquals("WXShare.CallBack(未安装微信！请先安装微信)", ShadowLog.getLogsForTag("Unity").get(1).msg);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withWeChatInviteGoesToAChatAndShareToTheTimeline() throws Exception {
		installWeChat(activity);
		share.InitShare(activity);
		share.InviteFriends(activity, "http://example.com/invite");
		Intent invite = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", invite.getPackage());
		// Scene 0 is the stub's WXSceneSession, a chat; the image share below expects 1,
		// WXSceneTimeline.
		assertEquals(0, invite.getIntExtra("scene", -1));
		assertEquals("http://example.com/invite", invite.getStringExtra("webpageUrl"));
		File photo = File.createTempFile("photo", ".jpg");
		FileOutputStream out = new FileOutputStream(photo);
		// A real 1200x1800 image file to share; its thumbnail is expected at 50x50, not in the
		// photo's 2:3 shape.
		Bitmap.createBitmap(1200, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		share.WXShare(activity, photo.getPath());
		Intent image = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, image.getIntExtra("scene", -1));
		// The image goes by path; only the thumbnail travels as bytes.
		assertEquals(photo.getPath(), image.getStringExtra("imagePath"));
		assertEquals("50x50", size(image.getByteArrayExtra("thumbData")));
	}
}
