/*
 * Returned from MediaPlayerService.onBind, so a bound client can reach the service object
 * directly.
 */
package media;

import android.os.Binder;

/**
 * @see android.os.Binder
 *
 * @category 系统级，媒体库service的回调类
 *
 */
public class PlayerBinder extends Binder {
	final MediaPlayerService service;
	
	public PlayerBinder(MediaPlayerService service)
	{
        super();
		this.service = service;
	}
	
	public MediaPlayerService getService()
	{
		return this.service;
	}
}
