// Stand-in for the cocos2d-android engine (not served anywhere): a bitmap font label. It loads the
// .fnt file and the page texture it names, and keeps its string; it draws nothing.
package org.cocos2d.opengl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCBitmapFontAtlas extends CCNode {
	private static final Pattern PAGE = Pattern.compile("page .*file=\"([^\"]+)\"");
	private String string;

	private CCBitmapFontAtlas(String string, String fntFile) {
		this.string = string;
		setAnchorPoint(0.5f, 0.5f);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				CCDirector.sharedDirector().getActivity().getAssets().open(fntFile)))) {
			for (String line; (line = in.readLine()) != null;) {
				Matcher page = PAGE.matcher(line);
				if (page.find())
					CCTexture2D.load(page.group(1));
			}
		} catch (IOException e) {
			throw new RuntimeException("cannot load font " + fntFile, e);
		}
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fntFile) {
		return new CCBitmapFontAtlas(string, fntFile);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
