/*
 * Connects the GLSurfaceView render loop to the native game. Surface creation builds the native
 * game at the activity's design size. Each frame delegates to native rendering, and a false result
 * cleans up the native game and exits the app. The GL handle stored on surface change is what text
 * textures are uploaded through, so createTextTexture returns 0 before then. The measuring helpers
 * share one TextPaint and texture drawing shares one Paint, whose size and color each call resets.
 */
package com.dalroren.game.Racing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.dalroren.game.jni.JNIEngine;
import com.dalroren.game.utils.AndroidUtil;
import com.dalroren.game.utils.Logger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	private GL10 gl = null;
	private Context context;
	private Paint paint;
	private TextPaint textPaint;

	public GameRenderer(Context ctx) {
		context = ctx;
		paint = new Paint();
		paint.setAntiAlias(true);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
	}

	/**
	 * Returns the width of the glyphs' tight bounding box at fontSize, not the advance width; null
	 * text gives 0.
	 */
	public int measureTextWidth(String text, int fontSize) {
		int width = 0;
		if (text != null) {
			textPaint.setTextSize(fontSize);
			Rect r = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), r);
			width = r.width();
		}
		return width;
	}

	/**
	 * Wraps text to width w with normal alignment, no extra line spacing and padding included, and
	 * returns the laid-out height; null text gives 0.
	 */
	public int measureTextHeight(String text, int fontSize, int w) {
		int height = 0;
		if (text != null) {
			textPaint.setTextSize(fontSize);
			StaticLayout myStaticLayout = new StaticLayout(text, textPaint, w, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
			height = myStaticLayout.getHeight();
		}
		return height;
	}

	/**
	 * Draws text at size 40 into a 256x64 bitmap with a grey outline and a fill from channel
	 * values 0 to 255. It uploads the bitmap as a GL texture and returns the new texture name.
	 */
	public long createTextTexture(String text, int r, int g, int b, int a) {
		if (gl != null && text != null) {
			int[] textures = new int[1];
			int th = 64;
			int tw;
			paint.setTextSize(40.0f);
			// Baseline sits 8 pixels above the bottom of the 64-pixel bitmap.
			float ty = th - 8;

			tw = 256;
			Bitmap bt = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bt);
			canvas.drawColor(Color.TRANSPARENT);
			PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			canvas.setDrawFilter(pfd);

			Rect rect = new Rect();
			paint.getTextBounds(text, 0, text.length(), rect);

			// Centers horizontally: a 200-pixel-wide string gives (256-200)>>1 = 28. A string
			// wider than 256 has its right end cut off once tx is clamped.
			int tx = tw - rect.width();
			tx = tx >> 1;
			// tx 小于0,还是按左侧开始算
			if (tx < 0) {
				tx = 0;
			}

			// dark outline: draw the text offset around a small circle
			paint.setColor(0xFF555555);
			// Steps of 15 degrees from 0 to 360 inclusive give 25 copies at radius 2, the last
			// landing on the first.
			for (int c = 0; c <= 360; c += 15) {
				int rd = 2;
				float x = (float) (tx + Math.sin(Math.toRadians(c)) * rd);
				float y = (float) (ty + Math.cos(Math.toRadians(c)) * rd);
				canvas.drawText(text, x, y, paint);
			}
			paint.setARGB(a, r, g, b);
			canvas.drawText(text, tx, ty, paint);

			// flip vertically for GL texture orientation
			Matrix matrix = new Matrix();
			matrix.preScale(1, -1);
			Bitmap flip = Bitmap.createBitmap(bt, 0, 0, bt.getWidth(),
					bt.getHeight(), matrix, false);

			gl.glGenTextures(1, textures, 0);
			int textureId = textures[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			// Nearest filtering with no mipmaps, so level 0 is the only level uploaded.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_NEAREST);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, flip, 0);
			return textureId;
		}
		return 0;
	}

	public void rateApp() {
		Logger.logDebug("=====Rating=======");
		String pkg = context.getPackageName();
		AndroidUtil.openUri(context, "market://details?id=" + pkg);
	}
	
	public void openMarket(String url) {
		Logger.logDebug("=====Market=======");
		AndroidUtil.openUri(context, url);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// A false return from native rendering cleans up the native game and then exits through
		// the shared MainActivity instance.
		if (!JNIEngine.nativeRender()) {
			Logger.logDebug("MyRender nativeCleanMainGame ");
			JNIEngine.nativeCleanMainGame();
			
			MainActivity.instance.exitApp();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.gl = gl;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Logger.logDebug("-----nativeCreateMainGame");
		// Uses MainActivity's static design dimensions, not the surface size passed to
		// onSurfaceChanged.
		JNIEngine.nativeCreateMainGame(MainActivity.designWidth,
				MainActivity.designHeight, "s");
	}

}
