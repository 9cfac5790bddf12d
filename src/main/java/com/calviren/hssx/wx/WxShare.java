/*
 * Sends content to WeChat through its SDK: a link invitation to a chat, or a local image to
 * Moments. InitShare must run first, since both share methods use the api it creates and
 * registers. Each share first checks that WeChat is installed; if it is not, it sends a message to
 * Unity's "WXShare" object, method "CallBack". Otherwise it records which share ran in the static
 * ShareID. For an image, the thumbnail bytes come from compressImage, then a fixed square resize,
 * then createBitmapThumbnail.
 */
package com.calviren.hssx.wx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WxShare {
	private IWXAPI api;
	/**
	 * The same id is passed to createWXAPI and to registerApp.
	 */
	private static String APP_ID = "YOUR_WX_APP_ID";
	public static String ShareID;
	int width;
	int height;
	/**
	 * compressImage stores here the size in KB of its JPEG output, rounded down.
	 */
	float fsize = 0;
	float fsize1 = 0;
	Activity test;
	int count = 0;
    /**
     * compressImage overwrites both sizes on each call, fixing the height at 1000.
     */
    int newHeight = 60;
    int newWidth = 60;
    int THUMB_SIZE = 150;
	public void InitShare(final Activity activity) {
		api = WXAPIFactory.createWXAPI(activity, APP_ID);
		// Registration is posted to the UI thread, so it may complete after InitShare returns.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				api.registerApp(APP_ID);
			}
		});

	}

	@SuppressLint("NewApi")
	public void InviteFriends(Activity activity, String url) {
		Log.e("xxxxxxxxxxxxxxx", "eeeeeeeeeeeeee1111111111" + ShareID);
		if (!api.isWXAppInstalled()) {

			Log.e("t2", "yyzzzzz___dddd_______________"
					+ (!api.isWXAppInstalled()));
			String CallBackCode = "未安装微信！请先安装微信";
			UnityPlayer.UnitySendMessage("WXShare", "CallBack", CallBackCode);
		} else {
			ShareID = "InviteFriends";
			try {

				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = "活色生香";
				msg.description = "一起来玩活色生香吧";
		
				// The thumbnail comes from the bundled asset send_img.jpg, not from the page.
				InputStream in = activity.getAssets().open("send_img.jpg");
				Bitmap bmp = BitmapFactory.decodeStream(in);
				in.close();

				msg.thumbData = Util.bmpToByteArray(bmp, true);
				Log.e("xxxxxxxxxxxxxxx",
						"eeeeeeeeeeee----------------ee1111111111");
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				// WXSceneSession sends to a chat, whereas WXShare uses WXSceneTimeline for
				// Moments.
				req.scene = SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
				Log.e("0000000000",
						"eeeeeeeeeeee----------------ee1111111111");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void WXShare(Activity activity, String imagePath) {

		Log.e("t2", "yyzzzzz___dddd_______________");
		if (!api.isWXAppInstalled()) {

			Log.e("t2",
					"yyzzzzz___dddd_______________"
							+ (!api.isWXAppInstalled()));
			String CallBackCode = "未安装微信！请先安装微信";
			UnityPlayer.UnitySendMessage("WXShare", "CallBack", CallBackCode);
		} else {
			ShareID = "WXShare";
			WXImageObject imgObj = new WXImageObject();
			// imagePath is a local file path, used both for the image object and for decoding the
			// thumbnail.
			imgObj.setImagePath(imagePath);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// If the file cannot be decoded, decodeFile returns null and compressImage then
			// throws.
			Bitmap bmp = BitmapFactory.decodeFile(imagePath);
			bmp = compressImage(bmp);

			// The thumbnail is squashed to 150 by 150 and then to 50 by 50, so the source's aspect
			// ratio is lost.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(createBitmapThumbnail(thumbBmp), true);
	
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
		}
	}
	private Bitmap compressImage(Bitmap image) {

		width = image.getWidth();
        height = image.getHeight();
        newHeight = 1000;
        // Keeps the aspect ratio with integer maths: 2000 by 1500 gives 2000*1000/1500 = 1333
        // wide. Images under 1000 high are enlarged.
        newWidth = (width * newHeight)/height;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
       
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);
        
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 10 out of 100 gives a small, heavily compressed JPEG.
		int options = 10;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 压缩位数
		// The integer division runs before the float assignment, so 50,000 bytes gives 48.
		fsize = baos.toByteArray().length / 1024;
		System.out.println(">>>>>>>>>>>>>> size  :"
				+ fsize);
		
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// Decoding the JPEG bytes again returns a bitmap that carries the compression loss.
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	public Bitmap createBitmapThumbnail(Bitmap bitMap) {

		int width = bitMap.getWidth();

		int height = bitMap.getHeight();

		 int newWidth = 50;

		 int newHeight = 50;

		// 计算缩放比例

		float scaleWidth = ((float) newWidth) / width;

		// From a 150 by 150 input both factors are 50/150, about 0.333.
		float scaleHeight = ((float) newHeight) / height;

		// 取得想要缩放的matrix参数

		Matrix matrix = new Matrix();

		matrix.postScale(scaleWidth, scaleHeight);

		// 得到新的图片

		return Bitmap.createBitmap(bitMap, 0, 0, width, height,
				matrix, true);

	}
	private String buildTransaction(final String type) {
		// Each id is the type followed by the current time in milliseconds, so two requests of the
		// same type within one millisecond share an id.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
