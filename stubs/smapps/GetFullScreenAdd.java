// Stand-in for the ad SDK (smapps), which is not rebuilt: it shows no ads
// and hands straight on to the observer.
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {

	private FullScreenAdsObserver observer;

	public GetFullScreenAdd(MIDlet midlet, int smId, String statsPath,
			FullScreenAdsObserver observer) {
		this.observer = observer;
	}

	public void showAtStart() {
		observer.startMainApp();
	}

	public void showAtEnd() {
		observer.ExisMainApp();
	}
}
