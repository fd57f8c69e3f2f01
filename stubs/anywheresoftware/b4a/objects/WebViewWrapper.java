// Stand-in for the B4A runtime's WebViewWrapper (an android.webkit.WebView). LoadHtml uses the base
// URL "file:///", so relative links come back as "file:///name". A link raises
// <event>_overrideurl(url), whose True return keeps the WebView from following it; a loaded page
// raises <event>_pagefinished(url).
package anywheresoftware.b4a.objects;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new WebView(ba.context));
		super.innerInitialize(ba, eventName, true);
		getObject().setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!ba.subExists(eventName + "_overrideurl"))
					return false;
				Object r = ba.raiseEvent(view, eventName + "_overrideurl", url);
				return r instanceof Boolean && (Boolean) r;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return shouldOverrideUrlLoading(view, request.getUrl().toString());
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (ba.subExists(eventName + "_pagefinished"))
					ba.raiseEvent(view, eventName + "_pagefinished", url);
			}
		});
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null);
	}

}
