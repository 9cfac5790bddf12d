// Stand-in for the WeChat SDK: an image file to share.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}

	public void serialize(Bundle fields) {
		fields.putString("imagePath", imagePath);
	}
}
