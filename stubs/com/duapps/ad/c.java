// Stand-in for the DU ad SDK's native ad listener.
package com.duapps.ad;

public interface c {
	void onError(e ad, a_2 error);

	void onAdLoaded(e ad);

	void onClick(e ad);
}
