// Stand-in for the ad SDK (smapps), which is not rebuilt: it shows no ads.
package smapps;

public interface AdvertisementsListner {

	public void advertisementsCallBack(int code);

	public void doRepaint();
}
