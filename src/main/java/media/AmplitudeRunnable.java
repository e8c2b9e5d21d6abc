/*
 * Polls the shared AudioRecorder every 20 ms for as long as its recording flag is set. Each poll
 * reads the peak amplitude since the previous read and passes it to the listener, if one is set.
 */
package media;

import app.util.MethodTrace;

import com.netease.log.Logger;

/**
 * @see java.lang.Runnable
 *
 * @category 系统级，振幅业务处理类
 *
 */
class AmplitudeRunnable implements Runnable {
	final AudioRecorder recorder;

	AmplitudeRunnable(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void run() {
		// Exceptions are printed and the loop keeps going. Only clearing the recording flag ends
		// it; an interrupt alone does not.
		while (recorder.recording) {
			try {
				Thread.sleep(20);
				if (recorder.recorder != null) {
					int amplitude = recorder.recorder.getMaxAmplitude();
					Logger.log(AudioRecorder.logTag, MethodTrace.getCurrentMethodName()
							+ " getMaxAmplitude()=" + amplitude);
					if(null != recorder.amplitudeListener) {
						recorder.amplitudeListener.onAmplitude(amplitude);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

}
