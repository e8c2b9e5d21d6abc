/*
 * Records microphone audio to an AMR narrow-band file through a lazily created singleton.
 * startRecording builds and starts a MediaRecorder, stamps the start time, and spawns an
 * AmplitudeRunnable thread. That thread reads the package-visible recorder, recording and
 * amplitudeListener fields. stopRecording clears the flag, stops and releases the recorder, and
 * stamps the stop time; getDuration is derived from the two stamps.
 */
package media;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * @see android.media.MediaRecorder
 *
 * @category 系统级，音频录制类
 * 
 */
public class AudioRecorder {

	public static final String logTag = AudioRecorder.class.getSimpleName();

	private static AudioRecorder instance = null;

	private String outputPath;

	MediaRecorder recorder;
	boolean recording = false;
	private long startTime = -1;
	private long stopTime = -1;

	AmplitudeListener amplitudeListener;
	private Thread recordingThread;

	private AudioRecorder() {}

	public synchronized static AudioRecorder getInstance() {
		if (instance == null) {
			instance = new AudioRecorder();
		}
		return instance;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	public void setAmplitudeListener(AmplitudeListener listener) {
		this.amplitudeListener = listener;
	}

	public String getOutputPath() {
		return this.outputPath;
	}

	public long getDuration() {
		// Gives the milliseconds between the last start and stop, or -1 until both are set. For
		// example, start 1000 and stop 4500 give 3500. While recording it returns -1, because
		// startRecording resets stopTime.
		return stopTime > 0 && startTime > 0 ? stopTime - startTime : -1;
	}

	public synchronized boolean startRecording() {
		boolean successed = false;

		// A call made while already recording returns false and changes nothing.
		if (!recording) {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			// MediaRecorder requires setOutputFile after setOutputFormat and before prepare, so
			// this order must be kept.
			recorder.setOutputFile(outputPath);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			try {
				recorder.prepare();
				recorder.start();
				recording = true;
				startTime = System.currentTimeMillis();
				stopTime = -1;
				successed = true;
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			recordingThread = new Thread(new AmplitudeRunnable(this), logTag);
			recordingThread.start();
		}

		return successed;
	}

	public synchronized void stopRecording() {
		// The flag is cleared before the interrupt, so the amplitude loop exits after its current
		// sleep.
		recording = false;
		if (recordingThread != null) {
			recordingThread.interrupt();
		}
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} finally {
				recorder.release();
			}
		}
		recorder = null;
		// stopTime is stamped even when no recording was in progress.
		stopTime = System.currentTimeMillis();
	}

	public boolean isRecording() {
		return recording;
	}
}
