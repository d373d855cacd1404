// Stand-in for the ad SDK (smapps), which is not rebuilt: it shows no ads.
package smapps;

public interface FullScreenAdsObserver {

	public void startMainApp();

	public void ExisMainApp();
}
