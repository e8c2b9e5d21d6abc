/*
 * Decodes images from app resources, streams, files and content URIs at a reduced size, reshapes
 * bitmaps into circles, rounded corners, rotations and top-weighted center crops, and writes
 * bitmaps out as JPEG or PNG. Most decoders first do a bounds-only pass to read outWidth and
 * outHeight, turn those into an inSampleSize, and then do the real decode with the same options
 * object. decodeResource and decodeStream then pass the decoded bitmap through resizeBitmap to get
 * the exact requested size. On OutOfMemoryError several methods clear ImageLoader's memory cache
 * and retry, either once or, in the file and URI decoders, in a loop that raises the sample size.
 * Several transforms recycle their input once a new bitmap exists, so callers must switch to the
 * returned bitmap.
 */
package com.netease.image.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.netease.b.model.StreamSink;
import com.netease.util.CacheChecks;
import com.netease.image.ImageLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 位图解码的相关操作
 * 
 */
public class BitmapHelper {

	/**
	 * Needs options already filled by a bounds-only decode. It uses integer division of the image
	 * bounds by the requested size and takes the smaller ratio when both sides are given, so
	 * neither side ends up below the request. For example, 4000x3000 with a request of 1000x1000
	 * gives min(4, 3) = 3. It returns 1 when neither size is positive, and 0 when the request is
	 * larger than the image; BitmapFactory treats any value of 1 or less as 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (reqWidth > 0) {
			if (reqHeight > 0) {
				inSampleSize = Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight);
			} else {
				inSampleSize = options.outWidth / reqWidth;
			}
		} else {
			if (reqHeight > 0) {
				inSampleSize = options.outHeight / reqHeight;
			}
		}
		return inSampleSize;
	}

	/**
	 * Use BitmapFactory to decode image resources.<br>
	 * When the resource is larger than required size, it has two effects : <br>
	 * 1. decrease memory usage.<br>
	 * 2. scale the image to required size with high speed.
	 */
	public static Bitmap decodeResource(Resources resource, int resourceId, int reqWidth, int reqHeight) {
		CacheChecks.checkNotNull(resource);
		Bitmap img = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// The bounds pass runs only when at least one size is requested; otherwise the resource is
		// decoded at full size.
		if (reqWidth > 0 || reqHeight > 0) {
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(resource, resourceId, opt);
			opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
			opt.inJustDecodeBounds = false;
		} else {
			opt.inJustDecodeBounds = false;
		}

		Bitmap tmpFinalImg = null;
		Bitmap tmpImg = null;
		try {
			tmpImg = BitmapFactory.decodeResource(resource, resourceId, opt);
			// resizeBitmap crops only when both sizes are positive, so with a single requested
			// side the result is just the subsampled decode.
			tmpFinalImg = resizeBitmap(tmpImg, reqWidth, reqHeight);
		} catch (OutOfMemoryError err) {
			// try twice
			ImageLoader.getInstance().clearMemoryCache();
			// Second attempt with the same options after the cache is cleared; if it also runs out
			// of memory, tmpFinalImg stays null and the method returns null.
			try {
				tmpImg = BitmapFactory.decodeResource(resource, resourceId, opt);
				tmpFinalImg = resizeBitmap(tmpImg, reqWidth, reqHeight);
			} catch (OutOfMemoryError err2) {
				if (tmpImg != null) {
					tmpImg.recycle();
				}
			}
		}
		img = tmpFinalImg;
		return img;
	}

	public static Bitmap toCircle(Bitmap input) {
		// Takes the largest centered square. For example, 300x200 gives a side of 200, x = 50 and
		// y = 0.
		int width = Math.min(input.getWidth(), input.getHeight());
		int x = 0, y = 0;
		if (input.getWidth() > width)
			x = (input.getWidth() - width) / 2;
		if (input.getHeight() > width)
			y = (input.getHeight() - width) / 2;
		Rect srcRect = new Rect(x, y, x + width, y + width);
		RectF destRec = new RectF(0, 0, width, width);

		Bitmap bbOut = null;
		Paint paint = new Paint();
		try {
			bbOut = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bbOut);
			paint.setAntiAlias(true);
			// The opaque circle is drawn first as a mask. With SRC_IN, the bitmap drawn next keeps
			// its pixels only where the circle is, and everything outside stays transparent.
			canvas.drawCircle(width / 2, width / 2, width / 2, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(input, srcRect, destRec, paint);
			// On success the input is recycled, so callers must use only the returned bitmap.
			input.recycle();
		} catch (OutOfMemoryError e) {
			// Retried once with a fresh Paint; if it fails again, null is returned and the input
			// is left unrecycled.
			try {
				bbOut = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
				paint = new Paint();
				Canvas canvas = new Canvas(bbOut);
				paint.setAntiAlias(true);
				canvas.drawCircle(width / 2, width / 2, width / 2, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(input, srcRect, destRec, paint);
				input.recycle();
			} catch (OutOfMemoryError e1) {
				if (bbOut != null) {
					bbOut.recycle();
					bbOut = null;
				}
			}
		}
		return bbOut;
	}

	public static Bitmap toRoundCorner(Bitmap input, float roundPx) {
		// A non-positive radius falls back to 5 pixels.
		if (roundPx <= 0)
			roundPx = 5;
		int width = input.getWidth();
		int height = input.getHeight();
		// Only this color's alpha matters, because SRC_IN takes the colors from the input bitmap
		// and uses the rounded rectangle just as a mask.
		final int color = 0xff424242;
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);

		Bitmap bbOut = null;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		try {
			bbOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bbOut);
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(input, rect, rect, paint);
			input.recycle();
		} catch (OutOfMemoryError e) {
			// After clearing the cache the same drawing is retried once; a second failure returns
			// null and leaves the input unrecycled.
			ImageLoader.getInstance().clearMemoryCache();
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(color);
			try {
				bbOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bbOut);
				canvas.drawARGB(0, 0, 0, 0);
				canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(input, rect, rect, paint);
				input.recycle();
			} catch (OutOfMemoryError e2) {
				if (bbOut != null) {
					bbOut.recycle();
					bbOut = null;
				}
			}
		}
		return bbOut;
	}

	/**
	 * 把图片旋转一个角度，注意input参数会被注销，需要尽快给它赋值为返回值
	 */
	public static Bitmap rotate(Bitmap input, int angle) {

		// A zero angle or a null input is returned as is, with no copy and no recycling.
		if (angle == 0 || input == null)
			return input;
		Matrix m = new Matrix();
		// Rotates about the center. createBitmap sizes its output to the rotated bounds, so 90
		// degrees on 400x300 yields 300x400.
		m.setRotate(angle, (float) input.getWidth() / 2, (float) input.getHeight() / 2);
		Bitmap result = null;
		try {
			result = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), m, true);
			// createBitmap can hand back the same instance, and recycling it would destroy the
			// result, so the input is recycled only when a new bitmap was made.
			if (input != result) {
				input.recycle();
				input = result;
			}
		} catch (OutOfMemoryError e) {
			// On out-of-memory the unrotated, unrecycled input is returned.
			e.printStackTrace();
		}
		return input;
	}

	/**
	 * Scales and crops to exactly reqWidth x reqHeight, and only when both are positive. For
	 * example, 800x600 to 200x200 gives oriScale = min(4, 3) = 3, a 600x600 crop at x = 100, y =
	 * 0, scaled by 1/3 to 200x200. The input is recycled when a new bitmap replaces it.
	 */
	private static Bitmap resizeBitmap(Bitmap input, int reqWidth, int reqHeight) {
		Bitmap output = input;
		if (input != null && reqWidth > 0 && reqHeight > 0) {
			boolean scale = false;
			// Scaling is skipped only when both dimensions already match the request; the zero
			// checks always pass here because both sizes are positive.
			if (input.getWidth() == reqWidth) {
				if (input.getHeight() != reqHeight && reqHeight != 0)
					scale = true;
			} else if (input.getHeight() == reqHeight) {
				if (reqWidth != 0)
					scale = true;
			} else {
				scale = true;
			}
			if (scale) {
				// 当输入输出尺寸不一致时，才进行缩放
				Matrix m = new Matrix(); // 创建操作图片用的矩阵对象
				float oriScale = (float) input.getWidth() / reqWidth; // 计算缩放比例
				float sSca = (float) input.getHeight() / reqHeight;
				oriScale = oriScale < sSca ? oriScale : sSca;
				int destWidth = (int) (reqWidth * oriScale);
				int destHeight = (int) (reqHeight * oriScale);
				// These clamps keep float rounding from producing a crop larger than the input.
				if (destWidth > input.getWidth())
					destWidth = input.getWidth();
				if (destHeight > input.getHeight())
					destHeight = input.getHeight();

				float scalex = 1.0f / oriScale;
				float scaley = 1.0f / oriScale;
				m.setScale(scalex, scaley); // 设置缩放比例
				// Bitmap.createBitmap()该方法作用就是截取图片
				int x = (input.getWidth() - destWidth) >> 1;
				// 此处是截取的中上图片
				int y = input.getHeight() / 3 - destHeight / 2;
				// Because destHeight is at most the height, y + destHeight is at most about five
				// sixths of the height, so only the top edge needs clamping.
				if (y < 0) {
					y = 0;
				}
				Bitmap tmpFinalImg = null;
				Bitmap tmpImg = input;
				try {
					tmpFinalImg = Bitmap.createBitmap(tmpImg, x, y, destWidth, destHeight, m, true);
					// The input is recycled only when a distinct bitmap came back.
					if (tmpFinalImg != tmpImg)
						input.recycle();
					output = tmpFinalImg;
				} catch (OutOfMemoryError e) {
					// Retried once after clearing the cache; if that also fails, output becomes
					// null and the input is not recycled.
					ImageLoader.getInstance().clearMemoryCache();
					try {
						tmpFinalImg = Bitmap.createBitmap(tmpImg, x, y, destWidth, destHeight, m, true);
						if (tmpFinalImg != tmpImg)
							input.recycle();
						output = tmpFinalImg;
					} catch (OutOfMemoryError err) {
						if (tmpFinalImg != null) {
							tmpFinalImg.recycle();
						}
						// 如果此处仍然发生OOM，说明过大，无法裁剪，返回null
						tmpFinalImg = null;
						output = null;
						System.gc();
					}
				}
			}
		}
		return output;
	}

		/**
		 * Use BitmapFactory to decode a stream.<br>
		 */
		public static Bitmap decodeStream(InputStream stream, int reqWidth,
				int reqHeight) {
			Bitmap bitmap = null;
			if (stream != null) {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				if (reqWidth > 0 || reqHeight > 0) {
					opt.inJustDecodeBounds = true;
					// The bounds pass reads from a mark, and the real decode starts again from it,
					// since the callers' file and content streams cannot rewind.
					stream = new BufferedInputStream(stream);
					stream.mark(Integer.MAX_VALUE);
					BitmapFactory.decodeStream(stream, null, opt);
					try {
						// If the stream cannot return to the mark, the method gives up and returns
						// null without decoding.
						stream.reset();
					} catch (IOException e) {
						return null;
					}
					opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
					opt.inJustDecodeBounds = false;
				} else {
					opt.inJustDecodeBounds = false;
				}
	
				Bitmap tmpFinalImg = null;
				Bitmap tmpImg = null;
				try {
					// The decode reads from the reset position, so it sees the same bytes as the
					// bounds pass.
					tmpImg = BitmapFactory.decodeStream(stream, null, opt);
					tmpFinalImg = resizeBitmap(tmpImg, reqWidth, reqHeight);
				} catch (OutOfMemoryError err) {
					// try twice
					ImageLoader.getInstance().clearMemoryCache();
					// Retried once after the cache is cleared; a second failure leaves the result
					// null.
					try {
						tmpImg = BitmapFactory.decodeStream(stream, null, opt);
						tmpFinalImg = resizeBitmap(tmpImg, reqWidth, reqHeight);
					} catch (OutOfMemoryError err2) {
						if (tmpImg != null) {
							tmpImg.recycle();
						}
					}
				}
				bitmap = tmpFinalImg;
			}
			return bitmap;
		}

	/**
	 * reqWidth caps both sides. The larger ratio is rounded up by adding 0.9, so any fraction of
	 * 0.1 or more rounds up. For example, 2500x1000 with 1000 gives scale 2.5 and scaleH 1.0, so
	 * the sample size is (int) 3.4 = 3.
	 */
	public static Bitmap decodeFileScaled(String filePath, int reqWidth) {
		Bitmap img = null;

		if (filePath != null) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 1;
			if (reqWidth > 0) {
				opt.inJustDecodeBounds = true;
				img = BitmapFactory.decodeFile(filePath, opt);
				opt.inJustDecodeBounds = false;
				float scale = (float) opt.outWidth / reqWidth;
				float scaleH = (float) opt.outHeight / reqWidth;
				if (scale > 1 || scaleH > 1) {
					if (scale > scaleH) {
						opt.inSampleSize = (int) (scale + 0.9f);
					} else {
						opt.inSampleSize = (int) (scaleH + 0.9f);
					}
				}
			}
			// Up to eleven attempts. Each out-of-memory failure clears the cache and raises the
			// sample size by one; if every attempt fails, null is returned. A file that cannot be
			// decoded yields null from decodeFile, which ends the loop.
			for (int i = 0; i <= 10; i++) {
				try {
					img = BitmapFactory.decodeFile(filePath, opt);
					break;
				} catch (OutOfMemoryError e) {
					ImageLoader.getInstance().clearMemoryCache();
					opt.inSampleSize++;
					e.printStackTrace();
				}
			}
		}
		return img;
	}

	/**
	 * decode file to make img size fit required by scale
	 * 
	 * @return bitmap
	 */
	public static Bitmap decodeFileFit(String pathName, int reqWidth,
			int reqHeight) {
		Bitmap img = null;
		if (pathName != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pathName, options);
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			// The larger of the two ratios picks a sample size of 1, 2 or 4 only. For example,
			// 3000x2000 fit into 1000x1000 gives a ratio of 3, so the sample size is 2 and the
			// result is 1500x1000. A zero request size makes the float ratio infinite and selects
			// 4.
			float scale = (float) options.outWidth / reqWidth;
			float scaleH = (float) options.outHeight / reqHeight;
			scale = (scale > scaleH) ? scale : scaleH;
			options.inSampleSize = 1;
			if (scale >= 2 && scale < 4)
				options.inSampleSize = 2;
			else if (scale >= 4) {
				options.inSampleSize = 4;
			}
			// Any failure is printed and leaves the result null.
			try {
				img = BitmapFactory.decodeFile(pathName, options);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return img;
	}

	/**
	 * 将图片存到图片流中
	 */
	public static boolean compressToStream(Bitmap bitmap, int quality,
			StreamSink stream) {
		boolean ret = false;
		OutputStream os = null;
		try {
			os = stream.openOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the sink failed to open, nothing is written and false is returned.
		if (os != null) {
			Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
			// PNG is used for bitmaps with alpha so transparency survives, and JPEG otherwise; PNG
			// ignores the quality value.
			if (bitmap.hasAlpha()) {
				format = Bitmap.CompressFormat.PNG;
			}
			ret = bitmap.compress(format, quality, os);
		}
		// The sink is closed whether or not opening and compressing succeeded.
		stream.close();
		return ret;
	}

	/**
	 * 将一个bitmap压缩存储给指定的文件地址。如果文件不在，尝试建之。
	 */
	public static boolean saveToFile(Bitmap bitmap, String filePath) {
		FileOutputStream ostream = null;
		boolean ret = false;
		// A null or recycled bitmap returns false without touching the file system.
		if (bitmap != null && !bitmap.isRecycled()) {
			try {
				File file = new File(filePath);
				File parent = file.getParentFile();
				if (!parent.exists())
					parent.mkdirs();
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
						return ret;
					}
				}
				ostream = new FileOutputStream(filePath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return ret;
			}
			Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
			if (bitmap.hasAlpha()) {
				format = Bitmap.CompressFormat.PNG;
			}
			try {
				// Quality is fixed at 80, and the stream is closed in the finally block even if
				// compress throws.
				ret = bitmap.compress(format, 80, ostream);
			} finally {
				try {
					ostream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	/**
	 * Content streams cannot rewind, so the URI is opened once for the bounds pass and then
	 * reopened for every decode attempt. reqSize caps both sides, and the sample size is rounded
	 * up the same way as in decodeFileScaled. Up to eleven attempts raise the sample size after
	 * each out-of-memory failure, and each stream is closed in the finally block.
	 */
	public static Bitmap decodeUri(Context context, Uri uri, int reqSize) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bitmap = null;
        if(reqSize > 0){
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeStream(is, null, options);
            options.inJustDecodeBounds = false;
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            float scale = (float) options.outWidth / reqSize;
            float scaleH = (float) options.outHeight / reqSize;
            if(scale > 1 || scaleH > 1){
                if(scale > scaleH){
                    options.inSampleSize = (int) (scale + 0.9f);
                }else{
                    options.inSampleSize = (int) (scaleH + 0.9f);
                }
            }
        }

		for(int i = 0 ; i <= 10 ; i++){
            try {
                is = context.getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if(is != null){
                    try {
                        is.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // If the URI cannot be reopened, the decode is abandoned and null is returned.
                return null;
            }
			try {
				bitmap = BitmapFactory.decodeStream(is, null, options);
				break;
			} catch (OutOfMemoryError e){
				options.inSampleSize ++;
				e.printStackTrace();
			} finally {
                if(is != null){
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

		}

		return bitmap;
	}

	public static Bitmap decodeFileAtSize(String filePath, int reqSize) {
		Bitmap img = null;

		if (filePath != null) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 1;
			if (reqSize > 0) {
				opt.inJustDecodeBounds = true;
				img = BitmapFactory.decodeFile(filePath, opt);
				opt.inJustDecodeBounds = false;
				// The sample size comes from the shorter side. For example, 4000x3000 with reqSize
				// 1000 gives (int) (3.0 + 0.9) = 3.
				int size = opt.outWidth<opt.outHeight?opt.outWidth:opt.outHeight;
				opt.inSampleSize = (int) ((float)size / reqSize + 0.9f);
			}
			// Same retry loop as decodeFileScaled: on out-of-memory, clear the cache and raise the
			// sample size, for up to eleven tries.
			for (int i = 0; i <= 10; i++) {
				try {
					img = BitmapFactory.decodeFile(filePath, opt);
					break;
				} catch (OutOfMemoryError e) {
					ImageLoader.getInstance().clearMemoryCache();
					opt.inSampleSize++;
					e.printStackTrace();
				}
			}
		}
		return img;
	}

}
