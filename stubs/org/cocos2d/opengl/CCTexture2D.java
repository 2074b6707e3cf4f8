// Stand-in for the cocos2d-android engine (not served anywhere): a texture. It reads only the
// image's pixel size from the app's assets; a missing image is an error, as in the engine.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
	private static final HashMap<String, CCTexture2D> cache = new HashMap<String, CCTexture2D>();
	public final String path;
	public final int width, height;

	private CCTexture2D(String path, int width, int height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	public static CCTexture2D load(String path) {
		CCTexture2D texture = cache.get(path);
		if (texture != null)
			return texture;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("cannot load texture " + path, e);
		}
		if (options.outWidth <= 0)
			throw new RuntimeException("not an image: " + path);
		texture = new CCTexture2D(path, options.outWidth, options.outHeight);
		cache.put(path, texture);
		return texture;
	}

	public static void purge() {
		cache.clear();
	}
}
