/*
 * Uploads the media file described by a Callback through XoneApi, first shrinking images
 * (task.type 1) according to mode. QUALITY_LARGE applies when either side exceeds 1136 pixels, and
 * QUALITY_SMALL applies when the shorter side exceeds 800. A successfully written copy replaces
 * task.url and the original file is deleted. Once the reply arrives, the local file at task.url is
 * deleted and the returned "url" is posted.
 */
package protocol.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonElement;
import com.netease.image.util.BitmapHelper;
import com.netease.b.model.CacheDirectory;
import com.netease.b.model.StreamSink;
import com.netease.util.NetworkUtil;
import com.netease.xone.app.XoneApp;

import java.io.File;

import app.prefs.SettingPrefs;
import protocol.XoneApi;
import com.netease.xone.common.AppConstants;

/**
 * 图片上传请求, 上传前按模式压缩照片
 */
public class ImageUploadRequest extends BaseRequest {
	public static final int QUALITY_SMALL = 100;
	public static final int QUALITY_LARGE = 101;
	
	/**
	 * mode 0 is the default of the one-argument constructor and matches neither quality constant,
	 * so the file is uploaded without compression.
	 */
	private int mode = 0;
	private Callback task;

	public ImageUploadRequest(Callback task) {
		super(ID_UPLOAD_MEDIA);
		this.task = task;
	}

	public ImageUploadRequest(Callback task, int mode) {
		super(ID_UPLOAD_MEDIA);
		this.task = task;
		this.mode = mode;
	}

	@Override
	public void process() {
		// alpha is set only when no network is reported as available, and it then lowers the
		// compression quality by 20 per unit of network type; for example, type 1 gives 80 - 20 =
		// 60.
		int alpha = 0;
		if(!NetworkUtil.isNetworkAvailable(XoneApp.getInstance())) {
			alpha = NetworkUtil.getNetworkType(
					XoneApp.getInstance());
		}
		
		if(task.type == 1
				&& mode == QUALITY_LARGE) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// This fills opt.outWidth and opt.outHeight with the image's dimensions.
			BitmapFactory.decodeFile(task.url, opt);
			// For example, a 2000x1000 photo is scaled, while a 1136x1136 photo is left alone.
			if(opt.outWidth > 1136 || opt.outHeight > 1136) {
				// 压缩图片尺寸到要求的大小
				Bitmap bitmap = BitmapHelper.decodeFileScaled(task.url, 1136);
				// 生成输出文件
				File output = new File(task.url + "_pm_upload_tmp");
				// Only the file name of the source path plus its suffix is used, and the file is
				// placed in the app cache directory.
				StreamSink sink = new StreamSink(
						new CacheDirectory(XoneApp.getInstance().getCacheDir().toString()), 
						output.getName());
				// 压缩图片到指定尺寸, 按网络情况降低质量
				if(BitmapHelper.compressToStream(
						bitmap, 80 - alpha * 20, sink)) {
					// The original is deleted and task.url repointed only when the write succeeds;
					// otherwise the original file is uploaded.
					new File(task.url).delete();
					task.url = sink.getPath();
				}
			}
		} else if(task.type == 1
				&& mode == QUALITY_SMALL) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			BitmapFactory.decodeFile(task.url, opt);
			// For example, 1200x900 gives minSide 900, which is above 800, so it is shrunk;
			// 1200x700 is sent as is.
			int minSide = opt.outWidth < opt.outHeight ? 
					opt.outWidth : opt.outHeight;
			if(minSide > 800) {
				// 压缩图片到要求的大小
				Bitmap bitmap = BitmapHelper.decodeFileAtSize(task.url, 800);
				// 生成输出文件
				File output = new File(task.url + "_pm_upload_tmp");
				StreamSink sink = new StreamSink(
						new CacheDirectory(XoneApp.getInstance().getCacheDir().toString()), 
						output.getName());
				// 压缩图片到指定尺寸, 按网络情况降低质量
				if(BitmapHelper.compressToStream(
						bitmap, 80 - alpha * 20, sink)) {
					new File(task.url).delete();
					task.url = sink.getPath();
				}
			}
		}
		
		// task.url now names either the compressed copy or the untouched original.
		toJsonObject(XoneApi.getInstance().uploadMedia(task));
	}

	@Override
	protected void onResponse(int oper, Object response) {
		if (response instanceof JsonElement) {
			String url = null;
			try {
				// url stays null if the reply lacks a usable "url", and null is then posted.
				url = ((JsonElement) response).getAsJsonObject().get("url").getAsString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 上传结束后,删除本地待上传文件
			File fp = new File(task.url);
			if (fp.exists()) {
				fp.delete();
			}
			postResult(AppConstants.RESULT_OK, url);
			task = null;
		}
	}
}
