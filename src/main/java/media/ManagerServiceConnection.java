/*
 * Hands the bound MediaPlayerService to PlayerManager by writing its service field, and clears
 * that field when the connection drops. The cast expects the PlayerBinder returned by
 * MediaPlayerService.onBind.
 */
package media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * @see android.content.ServiceConnection
 *
 * @category 系统级，媒体库service连接类
 *
 */
class ManagerServiceConnection implements ServiceConnection {
	final PlayerManager manager;

	ManagerServiceConnection(PlayerManager manager)
	{
        super();
		this.manager = manager;
	}
	
	@Override
	public void onServiceConnected(ComponentName className, IBinder service)
	{
		this.manager.service = ((PlayerBinder) service).getService();
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		this.manager.service = null;
	}
}
