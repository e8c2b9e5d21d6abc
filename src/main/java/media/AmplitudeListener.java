/*
 * Callback that receives each sampled peak amplitude while recording.
 */
package media;

/**
 * @category 系统级，振幅接口类
 *
 */
public interface AmplitudeListener {
	void onAmplitude(int amplitude);
}
