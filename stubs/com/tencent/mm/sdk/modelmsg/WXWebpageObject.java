// Stand-in for the WeChat SDK: a web page to share.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;

	public void serialize(Bundle fields) {
		fields.putString("webpageUrl", webpageUrl);
	}
}
