/*
 * Builds Volley image listeners that ignore a response for a URL the view no longer shows, so a
 * recycled list row keeps the right icon.
 */
package com.bw.gamecomb.util;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class ImageListenerFactory {

	/**
	 * 与 ImageLoader.getImageListener 相同，但只在 view 的 tag 仍是所请求的 url 时显示图片，
	 * 以免复用的列表项显示上一个游戏的图标。
	 */
	public static ImageLoader.ImageListener getImageListener(final ImageView view, final int defaultImageResId,
			final int errorImageResId) {
		return new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				view.setImageResource(errorImageResId);
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// The caller must first set the view's tag to the requested URL. With no tag or
				// another tag, the response is dropped, so even a default image is never shown.
				if (!response.getRequestUrl().equals(view.getTag())) {
					return;
				}
				if (response.getBitmap() != null) {
					view.setImageBitmap(response.getBitmap());
				} else {
					view.setImageResource(defaultImageResId);
				}
			}
		};
	}
}
