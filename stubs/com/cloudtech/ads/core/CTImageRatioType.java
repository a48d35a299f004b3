// Stand-in for the CloudTech ad SDK's image ratio choice.
package com.cloudtech.ads.core;

public enum CTImageRatioType {
	RATIO_19_TO_10
}
